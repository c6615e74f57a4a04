// Stands in for the Usercentrics consent SDK's toggle state and toggle mediator (its predefined UI's
// toggles), which no registry serves, under the names the sources give them.
package app.ui.callbacks

import app.model.SwitchSettings

/** The state of one toggle on screen: on or off, telling its listeners of each change. */
class SwitchState(checked: Boolean) {
    private val listeners = mutableListOf<(Boolean) -> Unit>()
    var isChecked: Boolean = checked
        set(value) {
            if (field == value) return
            field = value
            listeners.forEach { it(value) }
        }

    fun addListener(listener: (Boolean) -> Unit) {
        listeners += listener
    }
}

/** Keeps one toggle state per card and switch, so a card built again shows the choice made before. */
class ToggleMediator {
    private val states = HashMap<Pair<String, String>, SwitchState>()

    fun getSwitch(cardId: String, switch: SwitchSettings): SwitchState =
        states.getOrPut(cardId to switch.id) { SwitchState(switch.isChecked) }
}
