/*
 * A click listener that, on each click, calls
 * DebugSettingsFragment.Companion.applySwitchStateToCategory with the category and switch given at
 * construction. The Preference passed to onPreferenceClick is not read, the stored
 * SwitchPreference is used instead, and the owner fragment is only held.
 */
package debugsettings;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreference;


public final class SwitchPreferenceListener implements Preference.OnPreferenceClickListener {
    public final int $r8$classId;
    public final DebugSettingsFragment owner;
    public final PreferenceCategory category;
    public final SwitchPreference preference;

    public SwitchPreferenceListener(DebugSettingsFragment debugSettingsFragment, PreferenceCategory preferenceCategory, SwitchPreference switchPreference, int i) {
        this.$r8$classId = i;
        this.owner = debugSettingsFragment;
        this.category = preferenceCategory;
        this.preference = switchPreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Every value of $r8$classId ends in the same call with the same two stored objects.
        switch (this.$r8$classId) {
            case 0:
                PreferenceCategory preferenceCategory = this.category;
                SwitchPreference switchPreference = this.preference;
                DebugSettingsFragment.Companion.applySwitchStateToCategory(preferenceCategory, switchPreference);
                break;
            default:
                PreferenceCategory preferenceCategory2 = this.category;
                SwitchPreference switchPreference2 = this.preference;
                DebugSettingsFragment.Companion.applySwitchStateToCategory(preferenceCategory2, switchPreference2);
                break;
        }
        // Returning false reports the click as not consumed, so the preference's further click
        // handling still runs after the category update.
        return false;
    }
}
