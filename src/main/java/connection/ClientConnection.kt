package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import app.core.misc.SessionLifecycleClient
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sessions.SendLifecycleEventsTask

/**
 * The lifecycle client's connection to the sessions' lifecycle service ([kind] 2, [client] of
 * kind 19): once bound, the service's messenger is kept in the client's handle and the events
 * that waited are sent; unbound, the client queues them again.
 */
class ClientConnection(val kind: Int, private val client: SessionLifecycleClient) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        client.handle = service?.let { Messenger(it) }
        val waiting = ArrayList<Message>()
        (client.state as LinkedBlockingDeque<Message>).drainTo(waiting)
        CoroutineScope(client.config as CoroutineContext).launch(block = SendLifecycleEventsTask(client, waiting, null))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client.handle = null
    }
}
