package paxselection

import actions.MultiActionHolder
import androidx.preference.Preference
import app.model.PaxSelectionConfig
import debugsettings.DebugSettingsFragment

/** A debug entry's click: opens the pax selection sheet for [config] while [fragment] is shown. */
internal class PaxSelectionClickListener(
    private val config: PaxSelectionConfig,
    private val holder: MultiActionHolder<*>,
    private val fragment: DebugSettingsFragment,
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        if (fragment.isAdded) holder.open(config)
        return true
    }
}
