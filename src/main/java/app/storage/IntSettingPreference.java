/*
 * Final ConfigValue subtype that passes a SharedPreferences, a key string and an int to its parent
 * unchanged.
 */
package app.storage;

import android.content.SharedPreferences;

import app.settings.ConfigValue;

public final class IntSettingPreference extends ConfigValue {

    public IntSettingPreference(SharedPreferences sharedPreferences, String str, int i) {
        super(sharedPreferences, str, i);
    }
}
