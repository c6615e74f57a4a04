/*
 * Action asking to open the details of the given brand.
 */
package app.brand.details

import app.brand.item.BrandItem as Brand2

data class ShowBrandDetails(val brand: Brand2) : BrandDetailsAction()
