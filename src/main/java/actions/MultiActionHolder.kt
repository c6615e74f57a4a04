package actions

import androidx.core.os.bundleOf
import app.model.PaxSelectionConfig
import app.notification2.MultiHolder
import debugsettings.DebugSettingsFragment
import ui.passengerselection.PassengerSelectionDialog

/**
 * Opens the gender seating pax selection sheet over [debugSettingsFragment] for the passengers
 * ([T]) of a config; the sheet shows the passenger picked there on that screen's view.
 */
internal class MultiActionHolder<T>(val debugSettingsFragment: DebugSettingsFragment) {

    fun open(config: PaxSelectionConfig) {
        val dialog = PassengerSelectionDialog()
        dialog.arguments = bundleOf("arg_gender_seating_config" to config)
        // The sheet reads only the holder's target, the screen it reports to.
        dialog.dialogHolder = MultiHolder(8, debugSettingsFragment)
        dialog.show(debugSettingsFragment.childFragmentManager, "PassengerSelectionDialog")
    }
}
