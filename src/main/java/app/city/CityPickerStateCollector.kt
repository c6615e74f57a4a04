/*
 * Fetches the device location once and either starts the nearby-city search or marks a failure. A
 * ValidLocation clears failure, sets loading and launches GeoSearchFetch with that location in the
 * view model's scope, through CoroutineLauncher. Both outcomes without a location, AlternateOption
 * and DefaultOption, set failure. Any other result throws. loading is only ever set to true here,
 * never cleared.
 */
package app.city

import androidx.lifecycle.viewModelScope
import app.location3.AlternateOption
import app.location3.DefaultOption
import app.location3.ValidLocation
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

class CityPickerStateCollector(val viewModel: ExploreViewModel) {

    suspend fun collect() {
        when (val result = viewModel.locationUseCase.fetch()) {
            is ValidLocation -> {
                viewModel.failure.set(false)
                val location = result.location
                viewModel.loading.set(true)
                val scope = viewModel.viewModelScope
                // The resolve coroutine is the nearby-city search on the location found.
                val resolveBlock: suspend CoroutineScope.() -> Unit = { GeoSearchFetch(viewModel, location).fetch() }
                CoroutineLauncher.launch(
                    scope,
                    viewModel.coroutineScope,
                    null,
                    resolveBlock,
                    2,
                )
            }
            is AlternateOption -> viewModel.failure.set(true)
            is DefaultOption -> viewModel.failure.set(true)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
