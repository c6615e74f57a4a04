package ride

/**
 * A ride's stops for one leg: [RideDetailsLoaded] with live data, [RideDetailsPartial] with the
 * planned stops only, or [RideDetailsUnavailable].
 */
sealed class RideDetailsOutcome

data class RideDetailsLoaded(val lineCode: String, val headsign: String, val stops: List<Stop>) : RideDetailsOutcome()

data class RideDetailsPartial(val lineCode: String, val headsign: String, val stops: List<Stop>) : RideDetailsOutcome()

object RideDetailsUnavailable : RideDetailsOutcome()
