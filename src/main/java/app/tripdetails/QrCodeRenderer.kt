/*
 * Turns an order reference into a square black-and-white QR bitmap. ZXing encodes the text into a
 * bit matrix sized from a dimension resource, and each matrix cell becomes one pixel. A
 * WriterException is logged and yields null.
 */
package app.tripdetails

import android.graphics.Bitmap
import android.graphics.Color
import app.logging.Logger
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import qrcode.QrCodeGenerator
import ticketui.R

class QrCodeRenderer(private val qrCodeGenerator: QrCodeGenerator) {
    fun generateQrBitmap(orderReference: String): Bitmap? {
        val size = qrCodeGenerator.context.resources.getDimensionPixelSize(R.dimen.qr_code_image_size)
        val bitMatrix = try {
            MultiFormatWriter().encode(orderReference, BarcodeFormat.QR_CODE, size, size)
        } catch (e: WriterException) {
            Logger.error(RuntimeException(e))
            return null
        }

        val width = bitMatrix.width
        val height = bitMatrix.height
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        // There is one setPixel call per cell, so a 300 by 300 matrix means 90,000 calls on the
        // calling thread.
        repeat(width) { x ->
            repeat(height) { y ->
                val isBlack = bitMatrix.get(x, y)
                bmp.setPixel(x, y, if (isBlack) Color.BLACK else Color.WHITE)
            }
        }

        return bmp
    }
}
