package app.analytics2

import app.deeplink.DeeplinkData

class ExternalDeeplinkResolver : DeeplinkResolver() {

    override fun canHandle(deeplinkData: DeeplinkData): Boolean =
        !deeplinkData.isHttp && deeplinkData.uriHost == "external"

    override suspend fun resolve(deeplinkData: DeeplinkData): DeeplinkAction =
        External(
            uri = deeplinkData.uriFragment!!,
            browserPackage = deeplinkData.browserPackage
        )
}
