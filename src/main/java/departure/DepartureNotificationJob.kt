/*
 * Handles a departure-notification broadcast for one trip and order. When the settings store
 * allows it, the trip and order pair is recorded in a stored set of strings. If the Braze
 * configuration is then enabled, only an analytics event is logged; otherwise a local notification
 * is shown and tracked. Every path ends by finishing the broadcast's pending result.
 */
package departure

import android.content.BroadcastReceiver
import androidx.recyclerview.widget.u_2
import app.ui.state.NoOpTracker
import de.braberio.orders.ui.departure.DepartureNotificationReceiver
import app.notifications.NotificationType
import tracking.DepartureNotificationShownEvent

internal suspend fun DepartureNotificationReceiver.runDepartureNotificationJob(tripUid: String, orderUid: String, pendingResult: BroadcastReceiver.PendingResult) {
	if (settingsStore.shouldShowDepartureNotification(tripUid, orderUid)) {
		val dismissedNotifications = preferences
		// The two ids are joined with no separator, so "t1" and "o9" give "t1o9".
		val notificationKey = "$tripUid$orderUid"
		if (dismissedNotifications.isSet()) {
			@Suppress("UNCHECKED_CAST")
			val dismissed = (dismissedNotifications.get() as Set<String>).toMutableSet()
			dismissed.add(notificationKey)
			dismissedNotifications.set(dismissed)
		} else {
			dismissedNotifications.set(setOf(notificationKey))
		}

		if (orderRepository.brazeConfigurationProvider.isEnabled()) {
			tripRepository.logEvent(
				"trip_departure_notification",
				mapOf("order_uid" to orderUid, "trip_uid" to tripUid, "notification_type" to NotificationType.DEPARTURE_LOCATION_NOTIFICATION.key)
			)
			pendingResult.finish()
			return
		}
	} else {
		pendingResult.finish()
		return
	}

	val notification = u_2(NoOpTracker(), sessionStore.deepLinkBuilderProvider.get(), tripUid, orderUid)
	departureNotifier.show(notification)
	analytics.applyAll(DepartureNotificationShownEvent())
	pendingResult.finish()
}
