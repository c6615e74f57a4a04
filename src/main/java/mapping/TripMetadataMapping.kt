package mapping

import app.trip.TripLegMetadata
import app.trip.TripMetadata
import de.braberio.connections.data.rti.entity.ParcelableTripLegMetadata
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata

/** The trip's rides as they travel in intents, bundles and work data. */
fun TripMetadata.toParcelable(): ParcelableTripMetadata =
    ParcelableTripMetadata(legs.map { ParcelableTripLegMetadata(it.rideUuid, it.fromStationUuid, it.toStationUuid) })

fun ParcelableTripMetadata.toTripMetadata(): TripMetadata =
    TripMetadata(legs.map { TripLegMetadata(it.rideUuid, it.fromStationUuid, it.toStationUuid) })
