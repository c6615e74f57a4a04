package app.ui.state

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.model2.DateTime
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * One class for several roles; kind picks the role.
 *
 * - 9: the trip date-time formatter (getFormattedTripDateTime).
 * - 3, 15 and the rest of the formatter callers: the accessibility date formatter
 *   (getFormattedAccessibilityDate).
 * - 8, 18, 20, 24: tracking event keys (KeyResolver); 12: tracking event values (ValueLookup).
 *   The key names and values of those events can't be told from the callers, so resolve gives
 *   null (the step is skipped) and lookup gives an empty map.
 * - 11, 28: a component part handed to injectors and factories; they only hold it.
 * - the scaled marker icon (getScaledBitmapDescriptor) is served by invoke with a context.
 */
class Registry(val kind: Int, val flags: Byte) : KeyResolver, ValueLookup {

    /** Formats a trip date; kind 9 gives date and time, the other kinds the spoken date. */
    operator fun invoke(date: Any?): String = when (kind) {
        9 -> format(date, TRIP_DATE_TIME)
        else -> formatAccessibilityDate(date)
    }

    /**
     * Draws drawableRes scaled to the width and height dimension resources. The callers assign the
     * result to a marker icon; the plainest form of that icon is the scaled bitmap.
     */
    operator fun invoke(context: Context, drawableRes: Int, widthRes: Int, heightRes: Int): Bitmap {
        val width = context.resources.getDimensionPixelSize(widthRes)
        val height = context.resources.getDimensionPixelSize(heightRes)
        val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        val drawable = context.getDrawable(drawableRes)
        if (drawable != null) {
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
            drawable.draw(Canvas(bitmap))
        }
        return bitmap
    }

    /** The event key is not told by the callers: null skips the step. */
    override fun resolve(step: ConsentStep?): String? = null

    /** The event values are not told by the callers: no values. */
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()

    companion object {
        private val TRIP_DATE_TIME = DateTimeFormatter.ofPattern("EEE, d MMM yyyy, HH:mm", Locale.getDefault())
        private val ACCESSIBILITY_DATE = DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy, HH:mm", Locale.getDefault())

        /** The date spelled out for screen readers, e.g. "Monday, 3 March 2025, 14:05". */
        fun formatAccessibilityDate(date: Any?): String = format(date, ACCESSIBILITY_DATE)

        private fun format(date: Any?, formatter: DateTimeFormatter): String {
            val zoned: ZonedDateTime = when (date) {
                null -> return ""
                is DateTime -> Instant.ofEpochSecond(date.epochSecond).atZone(zoneOf(date.timeZone))
                is ZonedDateTime -> date
                is java.time.LocalDateTime -> date.atZone(ZoneId.systemDefault())
                is java.time.OffsetDateTime -> date.toZonedDateTime()
                is Instant -> date.atZone(ZoneId.systemDefault())
                is Date -> date.toInstant().atZone(ZoneId.systemDefault())
                is Long -> Instant.ofEpochSecond(date).atZone(ZoneId.systemDefault())
                else -> return date.toString()
            }
            return formatter.format(zoned)
        }

        private fun zoneOf(id: String): ZoneId = try {
            ZoneId.of(id)
        } catch (e: Exception) {
            ZoneId.systemDefault()
        }
    }
}
