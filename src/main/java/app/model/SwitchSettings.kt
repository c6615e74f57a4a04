package app.model

/** A consent switch as its section gives it: its label, whether it is on and whether it can be changed. */
class SwitchSettings(val label: String, val isChecked: Boolean, val isEnabled: Boolean)
