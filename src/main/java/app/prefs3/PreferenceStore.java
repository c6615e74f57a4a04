/*
 * Adds no behaviour of its own: every constructor argument goes straight to CurrencyPreference,
 * which does all the preference work.
 */
package app.prefs3;

import app.prefs.CurrencyPreference;
import serialization.Serializer;

import android.content.SharedPreferences;

public final class PreferenceStore extends CurrencyPreference {

    public PreferenceStore(SharedPreferences sharedPreferences, String key, Serializer serializer, Class clazz) {
        super(sharedPreferences, key, serializer, clazz);
    }

}
