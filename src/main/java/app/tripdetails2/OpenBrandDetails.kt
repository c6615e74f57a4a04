/*
 * A trip details action that carries the id of the brand to open.
 */
package app.tripdetails2

data class OpenBrandDetails(val brandId: String) : TripDetailsAction()
