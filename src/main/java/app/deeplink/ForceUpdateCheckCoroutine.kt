/*
 * Runs the forced update check and turns its result into one redirect state event.
 */
package app.deeplink

import app.event.ConsumableEvent
import app.update.NoUpdate
import kotlinx.coroutines.withContext

/**
 * The check runs on the caller's dispatcher. Only publishing switches to mainDispatcher, because
 * MutableLiveData.setValue must run on the main thread.
 */
internal suspend fun DeepLinkViewModel.forceUpdateCheck() {
    checkForceUpdate.resolveUpdateState()
        .let { updateRequired ->
            withContext(mainDispatcher) {
                // Only NoUpdate completes; any other update state publishes LoadingState
                // instead.
                if (updateRequired == NoUpdate) mutableResult.setValue(ConsumableEvent(CompletedState.INSTANCE)) else mutableResult.setValue(ConsumableEvent(LoadingState.INSTANCE))
            }
        }
}
