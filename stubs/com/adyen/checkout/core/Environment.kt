// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.core


import java.net.URL

/** The Adyen endpoint set; the stand-in never connects to it. */
class Environment(val baseUrl: URL) {
    companion object {
        @JvmField val TEST = Environment(URL("https://checkout-test.adyen.com/"))
        @JvmField val EUROPE = Environment(URL("https://checkout-live.adyen.com/"))
        @JvmField val UNITED_STATES = Environment(URL("https://checkout-live-us.adyen.com/"))
        @JvmField val AUSTRALIA = Environment(URL("https://checkout-live-au.adyen.com/"))
        @JvmField val INDIA = Environment(URL("https://checkout-live-in.adyen.com/"))
        @JvmField val APSE = Environment(URL("https://checkout-live-apse.adyen.com/"))
    }
}
