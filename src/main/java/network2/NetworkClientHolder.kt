/*
 * Holds a lazily created OfferDetailsService. The resolver builds the offer-details network from
 * the requests and the user-agent provider, and it does so only on the first read of the lazy
 * value.
 */
package network2

import app.json.JsonParser
import offers.OfferDetailsService
import requests.Requests
import resolver.NetworkResolver
import useragent.UserAgentProvider

class NetworkClientHolder(
    private val requests: Requests,
    private val networkResolver: NetworkResolver,
    jsonParser: JsonParser,
    private val userAgentProvider: UserAgentProvider
) {

    private val lazyValue = lazy { networkResolver.getOfferDetailsNetwork(requests, userAgentProvider).create<OfferDetailsService>() }
}
