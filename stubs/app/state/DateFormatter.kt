// Stands in for the Adyen checkout Android SDK's date helper (DateUtils.formatDateToString), under the
// name the sources give it; no registry serves the SDK. It names the saved QR code and voucher images.
package app.state

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateFormatter {
    /** The calendar's time as [pattern] in Locale.US; null for an invalid pattern. */
    @JvmStatic
    fun format(calendar: Calendar, pattern: String = "yyyy-MM-dd'T'HH:mm:ss"): String? =
        try {
            SimpleDateFormat(pattern, Locale.US).format(calendar.time)
        } catch (e: IllegalArgumentException) {
            null
        }
}
