// Stands in for the Usercentrics consent SDK's toggle mediator (its predefined UI's toggles), which no
// registry serves, under the name the sources give it.
package app.ui.callbacks

import app.model.SwitchSettings

/** Keeps one toggle state per card and switch, so a card built again shows the choice made before. */
class ToggleMediator {
    private val states = HashMap<Pair<String, String>, ObservableSwitchState>()

    fun getSwitch(cardId: String, switch: SwitchSettings): ObservableSwitchState =
        states.getOrPut(cardId to switch.label) { ObservableSwitchState(switch.isChecked) {} }
}
