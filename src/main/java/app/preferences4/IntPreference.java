package app.preferences4;

import android.content.SharedPreferences;

import app.settings.ConfigValue;

public final class IntPreference extends ConfigValue {
    /**
     * Passes preferences, key and defaultValue unchanged to the base class and adds nothing else.
     */
    public IntPreference(SharedPreferences preferences, String key, int defaultValue) {
        super(preferences, key, defaultValue);
    }
}
