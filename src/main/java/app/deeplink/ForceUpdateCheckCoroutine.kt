package app.deeplink

import app.event.ConsumableEvent
import app.forceupdate.NoUpdateRequired
import kotlinx.coroutines.withContext

internal suspend fun DeepLinkViewModel.forceUpdateCheck() {
    checkForceUpdate.resolveUpdateState()
        .let { updateRequired ->
            withContext(mainDispatcher) {
                // Only NoUpdateRequired completes; any other update state publishes LoadingState
                // instead.
                if (updateRequired == NoUpdateRequired) mutableResult.k(ConsumableEvent(CompletedState)) else mutableResult.k(ConsumableEvent(LoadingState))
            }
        }
}
