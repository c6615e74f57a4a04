package app.brand.details

/**
 * An action that the brand details screen sends to its fragment: add or remove a trip from the
 * cart, show a brand's details, or show a trip details list.
 */
sealed class BrandDetailsAction
