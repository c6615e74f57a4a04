/*
 * Immutable value with order reference, optional QR bitmap and international flag.
 */
package app.tripdetails

import android.graphics.Bitmap

data class GoToQrCode(val orderReference: String, val qrCode: Bitmap?, val isInternationalTrip: Boolean) :
    BaseComponent()
