// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.qrcode.internal.ui

import com.adyen.checkout.components.core.internal.analytics.AnalyticsManager
import com.adyen.checkout.qrcode.internal.ui.model.QRCodeOutputData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The QR code action's state behind the QR code views (Pix, PromptPay): the code to copy, its image
 * to save, the analytics the save is reported to and the scope it runs in. The stand-in is never
 * handed a QR code action, so there is never a code to show.
 */
interface QRCodeDelegate {
    /** The code currently shown; qrCodeData is null while there is none. */
    val outputDataFlow: StateFlow<QRCodeOutputData>

    /** The checkout analytics the download is reported to; null when none is set up. */
    val analyticsManager: AnalyticsManager?

    /** The scope the image is saved in; null until the delegate is attached to a screen. */
    val scope: CoroutineScope?
}
