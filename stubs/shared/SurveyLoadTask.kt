// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the coroutine that loads the pending surveys for app.support.ComponentHelper (its [loader]). No survey
// server can be had here, so the load finds no survey.
package shared

import kotlinx.coroutines.CoroutineScope

class SurveyLoadTask(private val loader: Any?, private val previous: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
