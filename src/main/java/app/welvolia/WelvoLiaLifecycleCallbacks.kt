package app.welvolia

import app.consent.flow2.ConsentRunner
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity
import intents.PendingIntentProvider
import notifications.AppNotificationManager
import screens.ScreenNameProvider
import stores.ReservationStore
import java.lang.ref.WeakReference

class WelvoLiaLifecycleCallbacks(
    val notificationManager: AppNotificationManager,
    val getWelvoLiaNotificationPendingIntent: PendingIntentProvider,
    val reservationStore: ReservationStore,
    val analytics: ConsentRunner,
) : Application.ActivityLifecycleCallbacks {
    var activityRef = WeakReference<Activity?>(null)

    /**
     * The stored flag is deleted before the launch, so the next resumed screen does not open the
     * expired cart again. Notification 1001 is cancelled along with it.
     */
    fun showWelvoLia(activity: Activity, screenName: String) {
        activityRef.clear()
        notificationManager.systemManager.cancel(1001)
        reservationStore.cartExpiredPreference.delete()
        val intent = Intent(activity, WelvoLiaActivity::class.java)
        intent.putExtra("screen_name", screenName)
        activity.startActivity(intent)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        if (activity is ScreenNameProvider) {
            val preference = reservationStore.cartExpiredPreference
            // An unset preference counts as not expired.
            if (if (preference.isSet()) preference.get() else false) {
                showWelvoLia(activity, activity.screenName())
            }
            // Only ScreenNameProvider activities are kept, and only until they pause. The weak
            // reference does not keep the activity alive.
            activityRef = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        activityRef.clear()
    }

    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
