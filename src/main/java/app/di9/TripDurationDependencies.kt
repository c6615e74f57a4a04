package app.di9

import android.content.Context
import app.text.DurationFormatter

/**
 * Holds the dependencies needed to describe a trip's duration.
 *
 * @property context used to get resources
 * @property getFormattedTripDuration used to format the trip duration
 */
internal class TripDurationDependencies(
    val context: Context,
    val getFormattedTripDuration: DurationFormatter,
)
