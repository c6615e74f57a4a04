package app.analytics2

import app.deeplink.DeepLinkData

/**
 * One kind of app deep link: tells whether it handles a link and what the link opens.
 */
abstract class DeeplinkResolver {
    abstract fun canHandle(deeplinkData: DeepLinkData): Boolean

    abstract suspend fun resolve(deeplinkData: DeepLinkData): DeeplinkAction
}
