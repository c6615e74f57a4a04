/*
 * Navigation event that carries the trip a tapped destination built.
 */
package caldalio

import parcel.ParcelableTrip

data class GoToTripSelection(val trip: ParcelableTrip) : CaldaLioEvent()
