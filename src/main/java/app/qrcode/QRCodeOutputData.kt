/*
 * Immutable value holder describing a QR code outcome and its optional message resource.
 */
package app.qrcode

data class QRCodeOutputData(
    val isValid: Boolean,
    val paymentMethodType: String?,
    val qrCodeData: String?,
    val qrImageUrl: String?,
    val messageTextResource: Int?,
)
