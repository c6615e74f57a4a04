package app.preferences4;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.settings.ConfigValue;

public final class IntPreference extends ConfigValue {
    /**
     * Passes preferences, key and defaultValue unchanged to the base class and adds nothing else.
     */
    public IntPreference(SharedPreferences preferences, String key, int defaultValue) {
        super(preferences, key, defaultValue);
    }

    /** The stored set of strings (kind 2); an empty set while nothing is stored. */
    @SuppressWarnings("unchecked")
    public final Set<String> read() {
        return isSet() ? (Set<String>) get() : new HashSet<>();
    }

    public final void write(Set<String> values) {
        set(values);
    }
}
