/*
 * Holds a REST client and a server URL provider; the variant argument is ignored.
 */
package app.network2

import app.consent6.ServerUrlProvider
import app.transfer.InterconnectionTransfer

class NetworkClients(
    val restClient: InterconnectionTransfer,
    val networkResolver: ServerUrlProvider,
    @Suppress("UNUSED_PARAMETER") variant: Int
)
