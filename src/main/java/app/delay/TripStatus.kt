package app.delay

import android.os.Parcelable

/**
 * Where a trip leg stands in real time, e.g. [InProgressBetweenStops]. Parcelled with its class
 * name (writeParcelable), so each subtype keeps its own CREATOR.
 */
abstract class TripStatus : Parcelable
