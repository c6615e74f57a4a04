package app.city

import androidx.lifecycle.viewModelScope
import app.location3.AlternateOption
import app.location3.DefaultOption
import app.location3.ValidLocation
import coroutines.CoroutineLauncher

class CityPickerStateCollector(val viewModel: ExploreViewModel) {

    suspend fun collect() {
        // Only a valid location clears the failure flag and starts resolving; alternate and
        // default options set the flag.
        when (val result = viewModel.locationUseCase.fetch()) {
            is ValidLocation -> {
                viewModel.failureFlag.n(false)
                val location = result.location
                // Loading is raised before the resolve coroutine is launched.
                viewModel.loadingFlag.n(true)
                val scope = viewModel.viewModelScope
                val resolveBlock = ResolveLocationCoroutine(viewModel, location)
                CoroutineLauncher.launch(
                    scope,
                    viewModel.coroutineScope,
                    null,
                    resolveBlock,
                    2,
                )
            }
            is AlternateOption -> viewModel.failureFlag.n(true)
            is DefaultOption -> viewModel.failureFlag.n(true)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
