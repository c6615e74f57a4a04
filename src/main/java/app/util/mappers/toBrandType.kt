package app.util.mappers

import app.brand.item.BrandItem

/** Whether the brand names a type, which a brand needs for its details sheet to be offered. */
fun BrandItem.toBrandType(): Boolean = !type.isNullOrBlank()
