package app.brand.details

import brand.Brand2

/**
 * Makes the handler open a BrandDetailsFragment showing this brand.
 */
data class ShowBrandDetails(val brand: Brand2) : BrandDetailsAction()
