package app.gvl

import app.continuation.ConsentService
import app.network2.NetworkClients
import paths.HashUtils

/**
 * Fetches the English Global Vendor List (GVL) from the network.
 * URL pattern: {baseUrl}/gvl/v3/en.json
 */
suspend fun GvlFetchContinuation(config: ConsentService): Any? {
    val params = config.requestParams()
    val clients = config.services
    val nc = clients as NetworkClients
    val resolver = nc.networkResolver.resolveBaseUrl()
    val candidate = "/gvl/v3/en.json"
    // The language is fixed to English whatever the user's locale. appendPath joins the base URL
    // and the path.
    val fullUrl = HashUtils.appendPath(resolver, candidate)
    return nc.restClient.fetch(fullUrl, params)
}
