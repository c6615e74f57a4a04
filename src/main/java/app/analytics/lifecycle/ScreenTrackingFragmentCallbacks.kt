/*
 * Reports each resumed fragment whose class is a key in routes as a screen view to Firebase and,
 * when the Garsatia tracker is active and its shared instance reports ready, to Garsatia. View
 * creation and view destruction add and remove that route's challenge survey.
 * ScreenTrackingActivityCallbacks registers its instance of this class on each started
 * FragmentActivity's support fragment manager, with child fragments included, and unregisters it
 * on stop.
 */
package app.analytics.lifecycle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config4.BuildConfigCleaner
import app.firebase.FirebaseAnalyticsGuard
import evvobex.GarsatiaTracker
import persistent.ActivityRegistry
import app.telneno.ChallengeSurveyManager
import com.garsatia.core.GarsatiaSDK

class ScreenTrackingFragmentCallbacks(
    private val firebaseAnalyticsGuard: FirebaseAnalyticsGuard,
    private val garsatiaGuard: GarsatiaTracker,
    private val trackScreenOnTalsano: ChallengeSurveyManager,
    private val screenNameProvider: ActivityRegistry,
    private val isDebugBuild: BuildConfigCleaner
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Lookup uses the fragment's exact runtime class, so a subclass of a routed fragment matches
     * only if it is listed itself.
     */
    override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
        when {
            screenNameProvider.routes.containsKey(fragment::class.java) -> {
                screenNameProvider.routes[fragment::class.java]?.let { screenName ->
                    // Firebase
                    val bundle = Bundle().apply { putString("screen_name", screenName) }
                    // A null firebaseAnalytics skips only the Firebase event, and Garsatia is
                    // still tried.
                    firebaseAnalyticsGuard.firebaseAnalytics?.let { analytics ->
                        analytics.logEvent("screen_view", bundle)
                    }
                    // Garsatia
                    if (garsatiaGuard.isActive) {
                        // No retry is kept here, so a callback that reports not ready drops this
                        // screen view.
                        GarsatiaSDK.getSharedInstance { _, garsatia, ready, _ ->
                            if (ready) garsatia.screen(screenName)
                        }
                    }
                }
            }

            // The when stops at the first match, so the debug check runs only for unrouted fragments
            // with this package prefix.
            fragment::class.java.name.startsWith("de.braberio") -> {
                isDebugBuild()
            }
        }
    }

    /**
     * Adds the route's challenge survey, and onFragmentViewDestroyed removes it again for the same fragment class.
     */
    override fun onFragmentViewCreated(fragmentManager: FragmentManager, fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        if (screenNameProvider.routes.containsKey(fragment::class.java)) {
            screenNameProvider.routes[fragment::class.java]?.apply {
                trackScreenOnTalsano.addChallengeSurvey(this)
            }
        }
    }

    /**
     * Keyed on the view lifecycle, so a fragment whose view is destroyed and later recreated
     * removes and then adds its survey again.
     */
    override fun onFragmentViewDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
        if (screenNameProvider.routes.containsKey(fragment::class.java)) {
            screenNameProvider.routes[fragment::class.java]?.apply {
                trackScreenOnTalsano.removeChallengeSurvey(this)
            }
        }
    }
}
