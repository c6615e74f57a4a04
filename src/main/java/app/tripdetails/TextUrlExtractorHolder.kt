package app.tripdetails

import app.links.ShortLinkResolver

/**
 * Injected into TripDetailsViewModel under the name isNavigationStationVisible.
 */
class TextUrlExtractorHolder(val extractUrlsFromText: ShortLinkResolver)
