package trip

import app.delay.ParcelableTripInfo

/**
 * Shares trip details.
 */
data class ShareTripDetails(val tripInfo: ParcelableTripInfo) : TripAction()
