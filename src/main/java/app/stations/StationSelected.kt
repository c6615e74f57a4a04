/*
 * A one-shot event carrying the chosen station, already converted to its parcelable model.
 */
package app.stations

import app.autocomplete2.ParcelableAutoCompleteStation as StationModel

internal data class StationSelected(
    val station: StationModel
) : StationEvent()
