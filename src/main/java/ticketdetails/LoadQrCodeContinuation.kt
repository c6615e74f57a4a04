/*
 * Resolves the trip's change status and, unless the trip is cancelled, builds and renders the
 * ticket's QR code into the header state. OrderStateHandler launches it on the header's I/O
 * dispatcher, at most once per header model, and it writes only qrCodeLive, loader and isLoading.
 */
package ticketdetails

import app.orders.model.OrderTrip
import app.util.mappers.ModelMappers
import app.ticket2.ChangeStatus

internal class LoadQrCodeContinuation(
    private val ticketState: TicketUiState,
    private val orderTrip: OrderTrip
) {

    suspend fun run() {
        // isLoading is set back to false only after either branch returns, so a call that throws
        // leaves it true.
        ticketState.isLoading.set(true)
        when (ticketState.getTicketTag.resolveChangeState(
            category = ticketState.getTicketCategory.classify(orderTrip),
            orderNumber = ticketState.order.orderNumber,
            trip = orderTrip
        )) {
            // A cancelled trip gets no QR code, and any earlier bitmap is cleared.
            ChangeStatus.CANCELLED -> {
                ticketState.loader.set(true)
                ticketState.qrCodeLive.set(null)
            }

            else -> {
                ticketState.loader.set(false)
                // Without an attachment with rel "booking:qr:data" no QR code is shown.
                val qrAttachment = ticketState.order.attachments.find {
                    it.rel == "booking:qr:data"
                }
                // When no attachment matches, the QR field is set to null instead of keeping an
                // earlier value.
                ticketState.qrCodeLive.set(qrAttachment?.let {
                    ticketState.generateQrCode.generateQrBitmap(
                        ticketState.getQrCodeUrl.buildPdfQrUrl(
                            qrAttachment.href, ModelMappers.resolveLabel(
                                ticketState.order
                            ), ticketState.order.orderDownloadHash
                        )
                    )
                })
            }
        }
        ticketState.isLoading.set(false)
    }
}
