/*
 * Turns non-HTTP deeplinks with host external into an External action whose URI comes from the
 * link's fragment.
 */
package app.analytics2

import app.deeplink.DeepLinkData

class ExternalDeeplinkResolver : DeeplinkResolver() {

    override fun canHandle(deeplinkData: DeepLinkData): Boolean =
        !deeplinkData.isHttp && deeplinkData.uriHost == "external"

    /**
     * Requires a fragment, or the !! throws; canHandle checks only the scheme and host.
     */
    override suspend fun resolve(deeplinkData: DeepLinkData): DeeplinkAction =
        External(
            uri = deeplinkData.uriFragment!!,
            browserPackage = deeplinkData.browserPackage
        )
}
