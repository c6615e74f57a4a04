/*
 * Copies a switch's checked state, label and inverted enabled flag into a view state paired with
 * its colors.
 */
package app.ui.widgets

import app.model.SwitchSettings
import app.ui.callbacks.ObservableSwitchState as SwitchState

class SwitchSettingsState(
    switchSettings: SwitchSettings,
    val colors: SwitchState,
) {
    val enabled: Boolean = switchSettings.isChecked
    /**
     * Inverted: true when the settings mark the switch as not enabled.
     */
    val disabled: Boolean = !switchSettings.isEnabled
    val label: String = switchSettings.label
}
