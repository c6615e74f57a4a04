package app.yc

import app.support.ComponentHelper
import kotlinx.coroutines.withContext

class LoadWorkspaceJob(
    val state: ComponentHelper
) {
    /**
     * Failures in loading or syncing are caught, so this job never rethrows an Exception.
     */
    suspend fun run() {
        try {
            val api = state.primaryDependency
            val result = api.loadWorkspace()
            val main = state.septenaryDependency
            // The sync runs on the septenaryDependency context once the load has returned.
            withContext(main) {
                SyncWorkspaceJob(state, result).run()
            }
        } catch (e: Exception) {
            state.quinaryDependency.javaClass
        }
    }
}
