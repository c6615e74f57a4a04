/*
 * Adds nothing to PaymentMethodKeyHolder, and the constructor passes its SharedPreferences and key
 * straight to the superclass.
 */
package app.prefs2;

import android.content.SharedPreferences;

import prefs.PaymentMethodKeyHolder;

public final class LongPreference extends PaymentMethodKeyHolder {
    public LongPreference(SharedPreferences sharedPreferences, String key) {
        super(sharedPreferences, key);
    }
}
