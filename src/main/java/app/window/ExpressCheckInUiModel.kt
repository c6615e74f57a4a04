/*
 * Holds an order reference, an optional QR code bitmap and an international-trip flag.
 */
package app.window

import android.graphics.Bitmap

data class ExpressCheckInUiModel(val orderReference: String, val qrCode: Bitmap?, val isInternationalTrip: Boolean) {
}
