/*
 * Adds nothing to ConfigValue; the preferences, prefix and count go straight to its constructor.
 */
package app.orders.sync;

import android.content.SharedPreferences;

import app.settings.ConfigValue;

public final class PreferenceStore extends ConfigValue {
    public PreferenceStore(SharedPreferences preferences, String prefix, int count) {
        super(preferences, prefix, count);
    }
}
