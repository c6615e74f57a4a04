/*
 * A brand-details action that carries only the uid of one trip.
 */
package app.brand.details

data class AddToCart(val tripUid: String) : BrandDetailsAction()
