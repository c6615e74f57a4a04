/*
 * The StationsState case that holds which NearbyStationsMessage to show.
 */
package app.stations.detail

data class Unavailable(val error: NearbyStationsMessage) : StationsState
