/*
 * Handles the broadcast that registers a departure notification. It checks the intent action and
 * reads the order and trip ids from the extras. It then runs runDepartureNotificationJob with
 * those ids on the injected scope and IO dispatcher. super.onReceive is called before any injected
 * field is read.
 */
package de.braberio.orders.ui.departure

import braze.BrazeEventLogger

import android.content.Context
import android.content.Intent

import app.consent.flow2.ConsentRunner

import app.libversion.TypedHolder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import notification.NotificationHelper

import app.receiver.base.InjectingBroadcastReceiver

import app.orders.sync.PreferenceStore

import departure.SessionStore

import braze.BrazeConfigurationHolder

import departure.runDepartureNotificationJob

import javax.inject.Inject

class DepartureNotificationReceiver : InjectingBroadcastReceiver() {

    @Inject
    lateinit var departureNotifier: NotificationHelper

    @Inject
    lateinit var analytics: ConsentRunner

    @Inject
    lateinit var settingsStore: TypedHolder

    @Inject
    lateinit var preferences: PreferenceStore

    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var appCoroutineScope: CoroutineScope

    @Inject
    lateinit var tripRepository: BrazeEventLogger

    @Inject
    lateinit var orderRepository: BrazeConfigurationHolder

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Any other action is ignored, so this receiver does nothing for intents meant for other
        // handlers.
        if (intent.action == "ProcessTripImpl.action.ACTION_REGISTER_DEPARTURE_NOTIFICATION_EVENT") {

            // A missing order_uid or trip_uid ends handling silently. Both checks come before
            // goAsync, so no pending result is opened for an intent that will not be processed.
            val orderUid = intent.getStringExtra("order_uid") ?: return

            val tripUid = intent.getStringExtra("trip_uid") ?: return

            // goAsync keeps the broadcast active after onReceive returns. The pending result is
            // handed to the job, which has to call finish() on it, or the system treats the
            // broadcast as still running.
            val pendingResult = goAsync()
            appCoroutineScope.launch(
                ioDispatcher,
                block = { runDepartureNotificationJob(tripUid, orderUid, pendingResult) }
            )
        }

    }
}
