// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the coroutine that app.support.ComponentHelper's compute launches on its IO dispatcher: the workspace
// load of its [loader] (app.yc.LoadWorkspaceJob).
package shared

import app.support.ComponentHelper
import app.yc.LoadWorkspaceJob
import kotlinx.coroutines.CoroutineScope

class SurveyLoadTask(private val loader: Any?, private val previous: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadWorkspaceJob(loader as ComponentHelper).run()
    }
}
