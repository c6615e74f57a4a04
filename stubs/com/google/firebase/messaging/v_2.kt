// Stands in for Firebase Messaging's proxy notification set-up task (no registry serves Firebase at the
// versions tried), under the obfuscated name the sources give it: on Android Q and later it hands the
// app's notifications to Google Play services when delegation is enabled (takes them back when not),
// notes that the set-up ran, and completes the task either way.
package com.google.firebase.messaging

import android.app.NotificationManager
import android.content.Context
import com.google.android.gms.tasks.TaskCompletionSource
import prefs.PreferenceStore

class v_2(
    private val context: Context,
    private val enabled: Boolean,
    private val completion: TaskCompletionSource<Void?>,
) : Runnable {
    override fun run() {
        try {
            val manager = context.getSystemService(NotificationManager::class.java)
            if (enabled) {
                manager.setNotificationDelegate(PLAY_SERVICES)
            } else if (manager.notificationDelegate == PLAY_SERVICES) {
                manager.setNotificationDelegate(null)
            }
            PreferenceStore.getPreferences(context).edit().putBoolean("proxy_notification_initialized", true).apply()
        } finally {
            completion.trySetResult(null)
        }
    }

    private companion object {
        const val PLAY_SERVICES = "com.google.android.gms"
    }
}
