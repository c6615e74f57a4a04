/*
 * Deeplink result that pairs order and trip IDs with parcelable trip metadata.
 */
package app.analytics2

import de.braberio.connections.data.rti.entity.ParcelableTripMetadata

data class Rti(
    val orderUid: String,
    val tripUid: String,
    val tripMetadata: ParcelableTripMetadata,
) : DeeplinkAction()
