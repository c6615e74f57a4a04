// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.threeds2.customization


/** UI options for the 3-D Secure 2 challenge screen; a plain holder. */
open class UiCustomization
