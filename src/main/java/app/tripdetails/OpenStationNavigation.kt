/*
 * Immutable BaseDependencies value carrying a single URL string.
 */
package app.tripdetails

data class OpenStationNavigation(val url: String) : BaseDependencies()
