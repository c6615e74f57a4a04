// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal.analytics

import kotlinx.coroutines.CoroutineScope

/** Checkout analytics; the stand-in records nothing and sends nothing anywhere. */
interface AnalyticsManager {
    fun getCheckoutAttemptId(): String? = null

    fun initialize(owner: Any, coroutineScope: CoroutineScope) {}

    fun track(event: AnalyticsEvent) {}

    /** A component action, such as a QR code download (analytics.AnalyticsEvent). */
    fun track(event: analytics.AnalyticsEvent) {}

    fun detach(owner: Any) {}
}

/** One checkout analytics event: a component of the given payment method type was shown, or submitted. */
data class AnalyticsEvent(val component: String, val submitted: Boolean = false) {
    companion object {
        @JvmStatic
        fun create(component: String): AnalyticsEvent = AnalyticsEvent(component)

        @JvmStatic
        fun submit(component: String): AnalyticsEvent = AnalyticsEvent(component, submitted = true)
    }
}
