package app.analytics.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.config4.BuildConfigCleaner
import app.firebase.FirebaseAnalyticsGuard
import evvobex.GarsatiaTracker
import persistent.ActivityRegistry
import app.telneno.ChallengeSurveyManager
import com.garsatia.core.GarsatiaSDK

/**
 * Handles only activity classes listed in routes. Create and destroy add and remove that route's
 * challenge survey, and resume reports the route as a screen view to Firebase and Garsatia.
 */
class ScreenTrackingActivityCallbacks(
    private val screenTrackingFragmentLifecycleCallbacks: ScreenTrackingFragmentCallbacks,
    private val firebaseAnalyticsGuard: FirebaseAnalyticsGuard,
    private val garsatiaGuard: GarsatiaTracker,
    private val trackScreenOnTalsano: ChallengeSurveyManager,
    private val screenNameProvider: ActivityRegistry,
    private val isDebugBuild: BuildConfigCleaner
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Classes missing from routes, or mapped to null, are skipped.
        if (screenNameProvider.routes.containsKey(activity::class.java)) {
            screenNameProvider.routes[activity::class.java]?.apply {
                trackScreenOnTalsano.addChallengeSurvey(this)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (screenNameProvider.routes.containsKey(activity::class.java)) {
            screenNameProvider.routes[activity::class.java]?.apply {
                trackScreenOnTalsano.removeChallengeSurvey(this)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        if (screenNameProvider.routes.containsKey(activity::class.java)) {
            screenNameProvider.routes[activity::class.java]?.let { screenName ->
                // Firebase
                val bundle = Bundle().apply { putString("screen_name", screenName) }
                // Firebase reporting is skipped when the guard holds no analytics instance.
                firebaseAnalyticsGuard.firebaseAnalytics?.let { analytics ->
                    analytics.logEvent("screen_view", bundle)
                }
                // Garsatia
                if (garsatiaGuard.isActive) {
                    // The screen is sent only if the callback reports ready. Otherwise this resume
                    // is not reported to Garsatia.
                    GarsatiaSDK.getSharedInstance { _, garsatia, ready, _ ->
                        if (ready) {
                            garsatia.screen(screenName)
                        }
                    }
                }
            }
        } else if (activity::class.java.name.startsWith("de.braberio")) {
            isDebugBuild()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) {
        /* Register the fragment callbacks for every FragmentActivity. */
        (activity as? FragmentActivity)?.apply {
            // Uses the same instance that onActivityStopped passes back, so the callbacks are
            // attached only while the activity is started.
            supportFragmentManager.registerFragmentLifecycleCallbacks(screenTrackingFragmentLifecycleCallbacks, true)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        /* Unregister the fragment callbacks for every FragmentActivity. */
        (activity as? FragmentActivity)?.apply {
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(screenTrackingFragmentLifecycleCallbacks)
        }
    }

}
