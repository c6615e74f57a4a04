/*
 * Final ConfigValue subtype whose constructor forwards the preferences, the key and the int
 * default as given.
 */
package app.preferences;

import android.content.SharedPreferences;

import app.settings.ConfigValue;

public final class IntSettingPreference extends ConfigValue {
    public IntSettingPreference(SharedPreferences sharedPref, String key, int defaultValue) {
        super(sharedPref, key, defaultValue);
    }
}
