package app.update

import kotlinx.coroutines.withContext

/**
 * Asks the force-update checker for the current status and publishes the result on the main dispatcher.
 */
internal suspend fun forceUpdateCheck(
    viewModel: ForceUpdateViewModel,
    forced: Boolean
) {
    val updateStatus = viewModel.checkForceUpdate.resolveUpdateState()

    withContext(viewModel.mainDispatcher) {
        // Only Required publishes the caller's forced value; every other status sets the flag to
        // false.
        when (updateStatus) {
            UpdateRequired -> viewModel.updateFlow.set(forced)
            else -> viewModel.updateFlow.set(false)
        }
    }
}
