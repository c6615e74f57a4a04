/*
 * Watches application activity lifecycles and opens WelvoLiaActivity when an ActivityHost resumes
 * while the persisted preference holds true. Before launching it clears that preference and
 * cancels a notification, so the screen opens once per set flag. It keeps a weak reference to the
 * latest resumed host until that host pauses.
 */
package app.welvolia

import app.base.ActivityHost
import app.booking2.FeatureFlags
import app.consent.flow2.ConsentRunner
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity
import app.payment3.ExpirationDateFormatter
import notification.NotificationHelper
import java.lang.ref.WeakReference

class WelvoLiaLifecycleCallbacks(
    val notificationManager: NotificationHelper,
    val getWelvoLiaNotificationPendingIntent: ExpirationDateFormatter,
    val reservationStore: FeatureFlags,
    val analytics: ConsentRunner,
) : Application.ActivityLifecycleCallbacks {
    var activityRef = WeakReference<Activity?>(null)

    /**
     * Clearing the preference first means the next resume, including the return from
     * WelvoLiaActivity, finds it unset and does not launch again. The host's screen name travels
     * as the "screen_name" extra.
     */
    fun showWelvoLia(activity: Activity, screenName: String) {
        activityRef.clear()
        notificationManager.systemManager.cancel(1001)
        reservationStore.persistentPreference.clear()
        val intent = Intent(activity, WelvoLiaActivity::class.java)
        intent.putExtra("screen_name", screenName)
        activity.startActivity(intent)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        if (activity is ActivityHost) {
            val preference = reservationStore.persistentPreference
            // An unset preference counts as false, so nothing opens until something sets it to
            // true.
            if (if (preference.isSet()) preference.get() else false) {
                showWelvoLia(activity, activity.screenName)
            }
            // Only ActivityHost activities are kept, and only until they pause. The weak
            // reference does not keep the activity alive.
            activityRef = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // The reference is dropped on any pause, not only the tracked activity's.
        activityRef.clear()
    }

    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
