package app.stationui

import kotlinx.coroutines.CoroutineScope

/** Makes the stations tab's find-a-station entry for a view model's scope. */
class FindStationUiModelFactory {
    fun create(scope: CoroutineScope): FindStationUiModel = FindStationUiModel(scope)
}

/** The stations tab's find-a-station entry, living in its view model's [scope]. */
class FindStationUiModel(val scope: CoroutineScope)
