package brand

/** Outcome of loading a brand's details: [BrandSuccess] or [BrandError]. */
sealed class ParcelMeasure
