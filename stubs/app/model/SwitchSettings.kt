// Stands in for the Usercentrics consent SDK's switch settings of a card (its predefined-UI switch),
// which no registry serves, under the name the sources give it.
package app.model

/** A toggle of a consent card: its id, label, whether it can be changed and whether it is on. */
class SwitchSettings(val id: String, val label: String, val isEnabled: Boolean, val isChecked: Boolean)
