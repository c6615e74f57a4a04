/*
 * Holds one string under a SharedPreferences key; isSet and hasValue both test only the key's
 * presence, while set and clear write through apply, which updates memory at once and persists in
 * the background.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * A string value kept in SharedPreferences under one key. get() before anything is stored throws.
 */
public class PaymentMethodKeyHolder {
    public final SharedPreferences preferences;
    public final String key;

    public PaymentMethodKeyHolder(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public final boolean isSet() {
        return preferences.contains(key);
    }

    public final boolean hasValue() {
        return isSet();
    }

    public final String get() {
        if (!isSet()) {
            throw new IllegalStateException("You should give before you get");
        }
        // The key exists here, so the null default is never returned for a stored string.
        return preferences.getString(key, null);
    }

    public final void set(String value) {
        preferences.edit().putString(key, value).apply();
    }

    public final void clear() {
        preferences.edit().remove(key).apply();
    }
}
