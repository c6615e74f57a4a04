/*
 * A brand-details action that carries only the uid of one trip.
 */
package app.brand.details

data class RemoveFromCart(val tripUid: String) : BrandDetailsAction()
