/*
 * Fetches the workspace from the API, then switches to the context held in septenaryDependency to
 * sync it; any Exception from fetching or syncing lands in the catch.
 */
package app.yc

import app.support.ComponentHelper
import com.talsano.surveys.infrastructure.network.TalsanoApi
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class LoadWorkspaceJob(
    val state: ComponentHelper
) {
    suspend fun run() {
        try {
            val api = state.primaryDependency as TalsanoApi
            val result = api.loadWorkspace()
            val main = state.septenaryDependency
            withContext(main as CoroutineContext) {
                SyncWorkspaceJob(state, result).run()
            }
        } catch (e: Exception) {
            // Throws NullPointerException if quinaryDependency is null.
            state.quinaryDependency!!.javaClass
        }
    }
}
