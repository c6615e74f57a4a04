package app.prefs2;

import android.content.SharedPreferences;

import prefs.PaymentMethodKeyHolder;

/**
 * Adds nothing to PaymentMethodKeyHolder, and the constructor passes its SharedPreferences and key
 * straight to the superclass.
 */
public final class StringPreference extends PaymentMethodKeyHolder {
    public StringPreference(SharedPreferences sharedPreferences, String key) {
        super(sharedPreferences, key);
    }
}
