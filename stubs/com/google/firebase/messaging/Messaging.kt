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

/** The service push messages arrive at; nothing arrives here but what the app hands it. */
abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}
    open fun onDeletedMessages() {}
    override fun onBind(intent: Intent?): IBinder? = null
}
