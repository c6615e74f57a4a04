/*
 * Holds a Context together with a DurationFormatter, both exposed read-only.
 */
package app.orders

import app.text.DurationFormatter
import android.content.Context

class TripDurationFormatterHolder(
    val context: Context,
    val getFormattedTripDuration: DurationFormatter
)
