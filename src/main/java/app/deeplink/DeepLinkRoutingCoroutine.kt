/*
 * Hands a link to the first resolver that accepts it and publishes the destination as a one-time
 * event.
 */
package app.deeplink

import app.event.ConsumableEvent
import kotlinx.coroutines.withContext

internal suspend fun DeepLinkViewModel.appRouting(deepLinkData: DeepLinkData) {
    // first throws NoSuchElementException if no strategy accepts the link.
    val referrerHandler = deepLinksHandler.strategies.first { it.canHandle(deepLinkData) }
    referrerHandler.resolve(deepLinkData)
        .let { destination ->
            withContext(mainDispatcher) {
                // setValue must run on the main thread.
                mutableResult.setValue(ConsumableEvent(NavigateToDeepLink(destination)))
            }
        }
}
