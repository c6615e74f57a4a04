// Stands in for the Adyen checkout Android SDK's QR code image download (the step its QR code delegate
// launches to save the code's image to the gallery), which no registry serves. A plain stand-in written
// from the project's callers: the stand-in delegate never holds a QR code, so there is no image to save.
package qrcode

import android.content.Context
import com.adyen.checkout.qrcode.internal.ui.QRCodeDelegate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves the image of [delegate]'s QR code as [fileName]; with no code shown, nothing is saved. */
class QrDownloadRoutine(
    val delegate: QRCodeDelegate,
    val context: Context,
    val fileName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The image URL is null while no code is shown, and the stand-in never shows one.
        if (delegate.outputDataFlow.value.qrImageUrl == null) return
    }
}
