package app.injection

import app.analytics.lifecycle.ScreenTrackingActivityCallbacks
import app.analytics.lifecycle.ScreenTrackingFragmentCallbacks
import app.config4.BuildConfigCleaner
import app.firebase.FirebaseAnalyticsGuard
import app.telneno.ChallengeSurveyManager
import persistent.ActivityRegistry

import android.app.Application
import android.os.Build
import app.notification3.NotificationIntentFactory
import app.preference.PreferenceGate
import rebooking.RebookingSource

/**
 * The push part of the object graph: what FusionPushService and NotificationClickReceiver are
 * injected with besides the trip notifications' helper (OrdersModule), the push preferences
 * (MainModule), Adjust (ConsentModule) and Braze (BrazeModule).
 */
class MessagingModule(private val application: Application, private val injector: AppInjector) {

    /** The intent a tapped trip notification opens: the main screen with the push's data. */
    val notificationIntentFactory: NotificationIntentFactory by lazy { NotificationIntentFactory() }

    /**
     * Whether a trip-info push may be shown: from Android 8 the system's channel settings decide, so
     * the gate lets each through; before it, the app's trip-info preference does. A new one on each
     * call, as app.wiring.AnalyticsFactory kind 4 builds it.
     */
    fun preferenceGate(): PreferenceGate = PreferenceGate(Build.VERSION.SDK_INT >= 26)

    /** Where a trip cancellation push leads: the rebooking of the cancelled trip. */
    val rebookingSource: RebookingSource by lazy { RebookingSource() }

    /**
     * The screen tracking: each screen of persistent.ActivityRegistry's routes (activities and their
     * fragments) is reported as a screen view to Firebase and Garsatia when it resumes, and its
     * challenge survey is added while it exists. For the Application's activity lifecycle callbacks.
     */
    val screenTracking: ScreenTrackingActivityCallbacks by lazy {
        val firebase = FirebaseAnalyticsGuard()
        val garsatia = injector.consent.garsatiaTracker
        val surveys = ChallengeSurveyManager(injector.consent.talsanoInitializer)
        val screenNames = ActivityRegistry()
        val debugBuild = BuildConfigCleaner(injector.buildConfig)
        ScreenTrackingActivityCallbacks(
            ScreenTrackingFragmentCallbacks(firebase, garsatia, surveys, screenNames, debugBuild),
            firebase,
            garsatia,
            surveys,
            screenNames,
            debugBuild,
        )
    }
}
