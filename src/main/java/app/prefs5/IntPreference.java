/*
 * Passes a SharedPreferences, a key and an int default straight to ConfigValue and adds nothing
 * else.
 */
package app.prefs5;

import android.content.SharedPreferences;

import app.settings.ConfigValue;

public final class IntPreference extends ConfigValue {
    public IntPreference(SharedPreferences prefs, String key, int defaultValue) {
        super(prefs, key, defaultValue);
    }
}
