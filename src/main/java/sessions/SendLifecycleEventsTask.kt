package sessions

import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import app.core.misc.SessionLifecycleClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block of [SessionLifecycleClient.sendLifecycleEvent] (kind 19): of [messages] only the
 * latest foregrounded (1) and backgrounded (2) events go to the lifecycle service, oldest first.
 * While no service is bound (the client's handle holds none) they wait in the client's queue.
 */
class SendLifecycleEventsTask(
    private val client: SessionLifecycleClient,
    private val messages: List<Message>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val latest = listOfNotNull(
            SessionLifecycleClient.getLatestByCode(client, ArrayList(messages), 1),
            SessionLifecycleClient.getLatestByCode(client, ArrayList(messages), 2),
        ).sortedBy { it.getWhen() }
        for (message in latest) {
            val service = client.handle as Messenger?
            if (service == null) {
                client.queueMessage(message)
                continue
            }
            try {
                service.send(message)
            } catch (e: RemoteException) {
                Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                client.queueMessage(message)
            }
        }
    }
}
