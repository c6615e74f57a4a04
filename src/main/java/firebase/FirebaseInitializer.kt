package firebase

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import javax.inject.Provider

/**
 * Firebase Analytics as the user's consent allows: [analytics] is made from [analyticsProvider] on
 * consent and dropped when it is withdrawn; the ads consent follows [googleAdsConsent].
 */
class FirebaseAnalyticsTracker(
    val analyticsProvider: Provider<FirebaseAnalytics>,
    val googleAdsConsent: GoogleAdsConsentPreference,
) {
    var analytics: FirebaseAnalytics? = null

    /** Grants or denies ad storage, ad user data and ad personalisation; nothing without analytics. */
    fun setAdsConsent(granted: Boolean) {
        val status = if (granted) ConsentStatus.GRANTED else ConsentStatus.DENIED
        analytics?.setConsent(
            mapOf(ConsentType.AD_STORAGE to status, ConsentType.AD_USER_DATA to status, ConsentType.AD_PERSONALIZATION to status)
        )
    }
}

/** Holds the Firebase Analytics tracker that ConsentManager switches on and off. */
class FirebaseInitializer(val tracker: FirebaseAnalyticsTracker)
