/*
 * A TrackingState case that carries one TripInfo, compared by value.
 */
package app.trip

data class Available(val tripInfo: TripInfo) : TrackingState()
