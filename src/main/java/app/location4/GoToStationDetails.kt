/*
 * Carries the station that a navigation event should open as its details.
 */
package app.location4

import places.AutoCompleteStation

internal data class GoToStationDetails(
    val autoCompleteStation: AutoCompleteStation,
)
