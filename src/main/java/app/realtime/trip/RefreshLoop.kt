package app.realtime.trip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Periodically switches the trip into tracking mode and reloads it while the scope is active.
internal suspend inline fun CoroutineScope.refreshLoop(fragment: FilterController) {
      while (isActive) {
        delay(FilterController.REFRESH_DELAY_IN_MS)
        val viewModel = fragment.binding.viewModel!!
        // Set before refresh so fitMapToPoints leaves the camera alone on timed reloads.
        viewModel.isTracking = true
        viewModel.refresh()
    }
}
