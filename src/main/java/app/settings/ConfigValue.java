package app.settings;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * One value kept in SharedPreferences under a key. The kind given with the key says which: 0 a
 * boolean, 1 a long (such as a date in milliseconds), 2 a set of strings.
 */
public class ConfigValue {
    public final SharedPreferences preferences;
    public final String key;
    public final int kind;

    public ConfigValue(SharedPreferences preferences, String key, int kind) {
        this.preferences = preferences;
        this.key = key;
        this.kind = kind;
    }

    public final boolean isSet() {
        return preferences.contains(key);
    }

    public final boolean hasValue() {
        return isSet();
    }

    /** The stored value; get() before anything is stored throws. */
    public final Object get() {
        if (!isSet()) {
            throw new IllegalStateException("Nothing is stored under " + key);
        }
        switch (kind) {
            case 0:
                return preferences.getBoolean(key, false);
            case 1:
                return preferences.getLong(key, 0L);
            default:
                return new HashSet<>(preferences.getStringSet(key, new HashSet<>()));
        }
    }

    @SuppressWarnings("unchecked")
    public final void set(Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        switch (kind) {
            case 0:
                editor.putBoolean(key, (Boolean) value);
                break;
            case 1:
                editor.putLong(key, (Long) value);
                break;
            default:
                editor.putStringSet(key, new HashSet<>((Set<String>) value));
                break;
        }
        editor.apply();
    }

    public final void delete() {
        preferences.edit().remove(key).apply();
    }
}
