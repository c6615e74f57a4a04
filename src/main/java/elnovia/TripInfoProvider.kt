package elnovia

import app.batch.RideStoreHolder
import ride.RideStoreHolder as RideGkStoreHolder

/**
 * What the live trip state is read from: the ride details behind the vehicle's position
 * ([elnoViaStore]) and the legs' stops ([rideStore]), and the clock that says where in each leg
 * the trip is now.
 */
class TripInfoProvider(
    val elnoViaStore: RideStoreHolder,
    val rideStore: RideGkStoreHolder,
    val clockHolder: TrackingClockHolder,
)
