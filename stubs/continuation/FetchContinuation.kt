// Stands in for Firebase Remote Config's fetch step (no registry serves Firebase at the versions tried),
// under the name the sources give it: once the cached configuration is loaded, fetch unless it is fresh.
package continuation

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import configfetch.FetchHandler

class FetchContinuation(
    private val fetcher: FetchHandler,
    private val minimumInterval: Long,
    private val headers: Map<String, String>,
) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = fetcher.fetchIfExpired(task, minimumInterval, headers)
}
