package app.brandrepo

import brand.BrandRepository as BrandApiComponents

/** The brand details' access to the brand requests' components. */
class BrandRepository(val apiComponents: BrandApiComponents)
