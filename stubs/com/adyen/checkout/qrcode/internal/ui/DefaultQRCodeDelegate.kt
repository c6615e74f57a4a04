// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.qrcode.internal.ui

import com.adyen.checkout.components.core.internal.ui.model.TimerData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The QR code action's countdown while the payment is polled for: [timerFlow] holds the last tick,
 * null until the first. The stand-in is never handed a QR code action, so it never starts counting.
 */
class DefaultQRCodeDelegate(val maxPollingDurationMillis: Long) {
    val timerFlow: MutableStateFlow<TimerData?> = MutableStateFlow(null)
}
