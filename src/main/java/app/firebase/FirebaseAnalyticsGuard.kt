package app.firebase

import analytics.AnalyticsProvider
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's FirebaseAnalytics that screens are reported to; null while Firebase has not started in
 * this process, and then no screen is reported.
 */
class FirebaseAnalyticsGuard {
    val firebaseAnalytics: FirebaseAnalytics?
        get() = try {
            AnalyticsProvider.getAnalytics()
        } catch (e: IllegalStateException) {
            null
        }
}
