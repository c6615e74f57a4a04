/*
 * Acts on the outcome of a location lookup. A valid location clears the failure flag, sets loading
 * and starts a nearby-city fetch in its own coroutine. The two other outcomes are posted to the
 * view model as ConsumableEvent values.
 */
package app.city

import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import app.location3.AlternateOption
import app.location3.DefaultOption
import app.location3.ValidLocation
import kotlinx.coroutines.launch

public class ResultHandler(private val viewModel: ExploreViewModel) {
    public suspend fun handle() {
        when (val result = viewModel.locationUseCase.fetch()) {
            is ValidLocation -> {
                viewModel.failure.set(false)
                val location = result.location
                viewModel.loading.set(true)
                // The geo fetch is launched rather than awaited, so handle returns as soon as it
                // has started.
                viewModel.viewModelScope.launch(viewModel.coroutineScope) {
                    GeoSearchFetch(viewModel, location).fetch()
                }
            }
            is AlternateOption -> {
                viewModel.mutableEvents.value = ConsumableEvent(AlternateOption.INSTANCE)
            }
            is DefaultOption -> {
                viewModel.mutableEvents.value = ConsumableEvent(DefaultOption.INSTANCE)
            }
        }
    }
}
