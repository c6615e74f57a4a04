package ride

/** The status of one ride as the status endpoint gives it: [RideStatusSuccess] or [RideStatusError]. */
sealed class RideStatusResult

data class RideStatusSuccess(val status: RideStatus) : RideStatusResult()

data class RideStatusError(val message: String) : RideStatusResult()
