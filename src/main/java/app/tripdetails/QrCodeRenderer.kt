package app.tripdetails

import android.graphics.Bitmap
import android.graphics.Color
import app.logging.Logger
import com.google.zxing.WriterException
import qrcode.QrCodeGenerator
import ticketui.R

/**
 * Returns null instead of throwing when the QR code cannot be encoded.
 */
class QrCodeRenderer(private val qrCodeGenerator: QrCodeGenerator) {
    fun generateQrBitmap(orderReference: String): Bitmap? {
        // The same pixel size is used for width and height, giving a square code.
        val size = qrCodeGenerator.context.resources.getDimensionPixelSize(R.dimen.qr_code_image_size)
        val bitMatrix = try {
            Ke.a_2.t(orderReference, Jb.a_2.QR_CODE, size, size)
        } catch (e: WriterException) {
            // Failure is logged and turned into a null bitmap for the caller.
            Logger.error(RuntimeException(e))
            return null
        }

        val width = bitMatrix.a
        val height = bitMatrix.b
        // Only black and white are drawn, so a format without alpha suffices.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        repeat(width) { x ->
            repeat(height) { y ->
                // Each row is packed into 32-bit words; pick the bit for column x.
                val isBlack = (bitMatrix.d[x / 32 + bitMatrix.c * y] ushr (x and 0x1f) and 1) != 0
                bmp.setPixel(x, y, if (isBlack) Color.BLACK else Color.WHITE)
            }
        }

        return bmp
    }
}
