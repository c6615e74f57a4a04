// Stands in for the view helpers of the consent SDK (Usercentrics) and the checkout SDK (Adyen) that the
// merged click listeners call; neither SDK is served by a registry. Written from the callers.
package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.widget.Toast
import kotlin.math.roundToInt

object ViewUtils {
    /** [dp] in pixels of the context's screen, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPxF(dp.toFloat(), context).roundToInt()

    @JvmStatic
    fun dpToPxF(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Opens [url] in the app that handles it; from a non-activity context in a new task. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Puts [text] on the clipboard under [label] and confirms it with [toastMessage]. */
    @JvmStatic
    fun copyToClipboard(context: Context, label: String, text: String, toastMessage: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
    }
}
