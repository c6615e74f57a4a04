package app.gvl

import app.consent6.ServerUrlProvider
import app.continuation.ConsentService
import app.core.misc.TaggedHolder2
import java.util.Locale
import network.NetworkFetcher
import strings.StringMatchers

/**
 * Fetches the Global Vendor List for the given language.
 * URL pattern: {baseUrl}/gvl/v3/{language}.json, with the language lower-cased and "_" replaced by "-".
 */
suspend fun VendorListContinuation(config: ConsentService, language: String): Any? {
    val params = config.requestParams()
    val pair = config.services as TaggedHolder2
    val baseUrl = (pair.secondary as ServerUrlProvider).getBaseUrl()
    // For example, "pt_BR" becomes "pt-br". Locale.ROOT keeps lower-casing independent of the
    // device locale.
    val normalizedLanguage = StringMatchers.replace(false, language, "_", "-").lowercase(Locale.ROOT)
    val url = "$baseUrl/gvl/v3/$normalizedLanguage.json"
    // primary is the fetcher and secondary supplies the base URL; the casts throw if these types
    // differ.
    return (pair.primary as NetworkFetcher).fetch(url, params)
}
