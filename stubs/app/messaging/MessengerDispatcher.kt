// Stand-in for the Play services cloud-messaging RPC (com.google.android.gms.cloudmessaging.Rpc),
// which no registry serves, under the names the sources give it (app.messaging): a request bundle
// sent to the Play services messenger. No such service runs here, so every request fails as the
// real one does on a device without it.
package app.messaging

import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class MessengerDispatcher {
    /** Sends [data]; the answer is read through [PendingRequest.resolve]. */
    fun dispatch(data: Bundle): PendingRequest = PendingRequest(Tasks.forException(IOException("MISSING_INSTANCEID_SERVICE")))
}

/** A sent request: its answer, continued on [priority]'s executor under [policy]. */
class PendingRequest(private val task: Task<Bundle>) {
    fun resolve(priority: TaskPriority, policy: TaskRunPolicy): Task<Bundle> = task
}

/** Where an answer's continuation runs: DIRECT on the thread that completes it. */
enum class TaskPriority { DIRECT }

/** How an answer is continued: DEFAULT hands its bundle on as it came. */
enum class TaskRunPolicy { DEFAULT }
