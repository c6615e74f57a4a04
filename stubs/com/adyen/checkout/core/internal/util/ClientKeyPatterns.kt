// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.core.internal.util

import java.util.regex.Pattern

/** The forms of a client key: a four-letter prefix, an underscore and 32 letters or digits. */
object ClientKeyPatterns {
    @JvmField val keyPattern: Pattern = Pattern.compile("([a-z]){4}_([A-Za-z0-9]){32}")
    /** A key for the test environment. */
    @JvmField val testPattern: Pattern = Pattern.compile("test_([A-Za-z0-9]){32}")
    /** A key for one of the live environments. */
    @JvmField val livePattern: Pattern = Pattern.compile("live_([A-Za-z0-9]){32}")
}
