package app.ui.defaults

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/** Opens an order's confirmation PDF in an app that shows it. */
class PdfViewer {
    /**
     * Opens the PDF by its confirmation link ([url]); [file] is the copy kept on the device. False when
     * no installed app can show it, so the caller can suggest installing a reader.
     */
    fun openPdf(context: Context, file: File, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** Opens [goToPdf]'s PDF; [onNoReader] runs when no installed app can show it. */
    fun openPdf(context: Context, goToPdf: app.order.confirmation.GoToPdf, onNoReader: () -> Unit) {
        if (!openPdf(context, goToPdf.file, goToPdf.url)) onNoReader()
    }
}
