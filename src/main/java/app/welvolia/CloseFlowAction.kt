package app.welvolia

import app.base.ActivityHost
import app.booking2.FeatureFlags
import app.consent.ConsentHolder
import app.core.WelvoLiaAlarmScheduler
import app.notification.WelvoLiaNotification

/**
 * Ends the checkout flow of an expired cart: the expiry alarm is cancelled, the reservation and
 * the cart are cleared, and the user is told. A screen in front shows the expired-cart screen at
 * once; otherwise the expired flag is kept for the next resumed screen and the expired-cart
 * notification (id 1001) is posted.
 */
class CloseFlowAction(
    val reservationStore: FeatureFlags,
    val welvoLiaManager: WelvoLiaAlarmScheduler,
    val welvoLiaLifecycleCallbacks: WelvoLiaLifecycleCallbacks,
    val cartStore: ConsentHolder,
) {
    operator fun invoke() {
        welvoLiaManager.cancelAlarm()
        reservationStore.clearAll()
        cartStore.clear()
        val activity = welvoLiaLifecycleCallbacks.activityRef.get()
        if (activity is ActivityHost) {
            welvoLiaLifecycleCallbacks.showWelvoLia(activity, activity.screenName)
        } else {
            reservationStore.persistentPreference.setValue(true)
            welvoLiaLifecycleCallbacks.notificationManager.show(
                WelvoLiaNotification(welvoLiaLifecycleCallbacks.getWelvoLiaNotificationPendingIntent)
            )
        }
    }

    /** The same as [invoke], the form the cart syncers and reservation releases call. */
    fun complete() = invoke()
}
