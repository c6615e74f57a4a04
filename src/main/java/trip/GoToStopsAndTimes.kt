package trip

import app.delay.ParcelableTripInfo

/**
 * Navigates to stops and times for a trip.
 */
data class GoToStopsAndTimes(val tripInfo: ParcelableTripInfo) : TripAction()
