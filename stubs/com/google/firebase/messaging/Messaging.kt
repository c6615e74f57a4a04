// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried. A plain
// stand-in written from the project's callers: nothing leaves the device.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** The messaging client: its token is a local random id kept in memory. */
class FirebaseMessaging private constructor() {
    @Volatile private var tokenValue: String? = null
    @JvmField var isAutoInitEnabled: Boolean = true

    val token: Task<String> get() = Tasks.forResult(currentToken())

    fun deleteToken(): Task<Void?> {
        tokenValue = null
        return Tasks.forResult(null)
    }

    fun subscribeToTopic(topic: String): Task<Void?> = Tasks.forResult(null)
    fun unsubscribeFromTopic(topic: String): Task<Void?> = Tasks.forResult(null)

    @Synchronized
    private fun currentToken(): String = tokenValue ?: UUID.randomUUID().toString().also { tokenValue = it }

    companion object {
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance(): FirebaseMessaging = instance
    }
}

/** A push message: the bundle it came in and its data entries. */
class RemoteMessage(bundle: Bundle?) {
    @JvmField val bundle: Bundle = bundle ?: Bundle()
    val data: Map<String, String>
        get() = bundle.keySet().mapNotNull { k -> bundle.getString(k)?.let { k to it } }.toMap()
    val messageId: String? get() = bundle.getString("google.message_id")
    val from: String? get() = bundle.getString("from")
}

/**
 * The service push messages arrive at: as with the SDK, an intent of action
 * com.google.firebase.MESSAGING_EVENT carries a message in its extras (handed to [onMessageReceived])
 * and one of action com.google.firebase.messaging.NEW_TOKEN a new token in its "token" extra (handed
 * to [onNewToken]); here they are handled on the thread that starts the service, one at a time.
 */
abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}
    open fun onDeletedMessages() {}
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_MESSAGING_EVENT ->
                if (intent.getStringExtra("message_type") == "deleted_messages") onDeletedMessages()
                else onMessageReceived(RemoteMessage(intent.extras))
            ACTION_NEW_TOKEN -> intent.getStringExtra("token")?.let { onNewToken(it) }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}
