/*
 * Allows everything when trip info is on. Otherwise an available, unselected preference returns
 * its get() value, and any other preference is allowed.
 */
package app.preference

import notifications.TripInfoPreference

class PreferenceGate(private val isTripInfoEnabled: Boolean) {
    fun isAllowed(preference: TripInfoPreference): Boolean {
        return isTripInfoEnabled || (if (preference.isAvailableAndUnselected()) preference.get() else true)
    }
}
