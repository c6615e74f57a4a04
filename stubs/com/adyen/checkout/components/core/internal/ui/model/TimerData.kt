// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal.ui.model

/** One tick of an action's countdown: the time left and the share of the whole wait it still is. */
data class TimerData(val millisUntilFinished: Long, val progress: Int)
