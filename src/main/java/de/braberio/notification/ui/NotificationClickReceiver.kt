/*
 * Handles taps on posted notifications: it opens what the tap asks for, then queues a server
 * confirmation for the push. onReceive dispatches on the type extra. For deeplink it opens the
 * URL; for dialog it starts the activity built by NotificationIntentFactory. Both paths end in
 * scheduleConfirmation, which enqueues ConfirmNotificationWorker.
 */
package de.braberio.notification.ui

import android.content.Context
import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import de.braberio.notification.data.worker.ConfirmNotificationWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.logging.Logger
import app.notification3.NotificationIntentFactory
import app.receiver.base.InjectingBroadcastReceiver
import redirect.RedirectNavigator

class NotificationClickReceiver : InjectingBroadcastReceiver() {
    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var externalNavigator: NotificationIntentFactory

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Without a type extra, nothing is opened and nothing is confirmed; an unknown type is
        // likewise only logged.
        if (!intent.hasExtra("type")) {
            Logger.logException(IllegalArgumentException("Missing type"))
            return
        }

        when (val type = intent.getStringExtra("type")) {
            "deeplink" -> {
                val url = intent.getStringExtra("url")

                // A null or blank url returns before scheduling, so the push is confirmed only
                // after a URL was opened.
                if (url.isNullOrBlank()) {
                    Logger.logException(IllegalArgumentException("Missing url"))
                    return
                }

                RedirectNavigator.open(context, url)

                scheduleConfirmation(intent)
            }
            "dialog" -> {
                context.startActivity(externalNavigator.createIntent(context, intent.extras))

                scheduleConfirmation(intent)
            }
            else -> Logger.logException(IllegalArgumentException("Unknown type: $type"))
        }
    }

    private fun scheduleConfirmation(intent: Intent) {
        // A non-empty push_uid wins; otherwise a4sid is used, so push_uid "" with a4sid "x" gives
        // "x". When neither is set, no work is queued.
        val pushId = intent.getStringExtra("push_uid").takeUnless { it.isNullOrEmpty() }
            ?: intent.getStringExtra("a4sid")
        if (pushId.isNullOrEmpty()) {
            return
        }

        // The job waits for a connected network, and its retries back off exponentially from five
        // minutes, up to the worker's own attempt limit.
        workManager.enqueue(
            OneTimeWorkRequestBuilder<ConfirmNotificationWorker>()
                .setInputData(Data.Builder().putString("push_id", pushId).build())
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.MINUTES)
                .build()
        )
    }
}
