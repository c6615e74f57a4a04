package app.prefs;

import android.content.SharedPreferences;

import serialization.Serializer;

/**
 * One object kept as JSON under a key, written and read through the app's serializer as the given
 * class. get() before anything is stored throws.
 */
public class CurrencyPreference {
    public final SharedPreferences preferences;
    public final String key;
    public final Serializer serializer;
    public final Class clazz;

    public CurrencyPreference(SharedPreferences preferences, String key, Serializer serializer, Class clazz) {
        this.preferences = preferences;
        this.key = key;
        this.serializer = serializer;
        this.clazz = clazz;
    }

    public final boolean isSet() {
        return preferences.contains(key);
    }

    @SuppressWarnings("unchecked")
    public final Object get() {
        if (!isSet()) {
            throw new IllegalStateException("Nothing is stored under " + key);
        }
        return serializer.deserialize(clazz, preferences.getString(key, null));
    }

    @SuppressWarnings("unchecked")
    public final void set(Object value) {
        preferences.edit().putString(key, serializer.serialize(clazz, value)).apply();
    }

    public final void delete() {
        preferences.edit().remove(key).apply();
    }
}
