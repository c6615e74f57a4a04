/*
 * Payload of the event that TicketUiState.emitGoToQrCode sends: order label, QR bitmap and
 * multi-region flag.
 */
package ticketdetails

import android.graphics.Bitmap

internal data class GoToQrCode(
    val orderReference: String,
    val qrCode: Bitmap,
    val isInternationalTrip: Boolean
)
