/*
 * A trip details action that carries the URL for navigating to a station.
 */
package app.tripdetails2

data class OpenStationNavigation(val url: String) : TripDetailsAction()
