/*
 * Final ConfigValue subtype that hands its preferences, key and int default straight to the
 * parent.
 */
package app.storage;

import android.content.SharedPreferences;

import app.settings.ConfigValue;

public final class IntPreference extends ConfigValue {

    public IntPreference(SharedPreferences prefs, String key, int defValue) {
        super(prefs, key, defValue);
    }
}
