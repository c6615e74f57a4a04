/*
 * Holds a ShortLinkResolver, exposed to Java as a plain field.
 */
package app.tripdetails

import app.links.ShortLinkResolver

class TextUrlExtractorHolder(@JvmField val extractUrlsFromText: ShortLinkResolver)
