/*
 * Final PaymentMethodKeyHolder subtype that only forwards a SharedPreferences and a key string to
 * its parent.
 */
package app.storage;

import android.content.SharedPreferences;

import prefs.PaymentMethodKeyHolder;

public final class StringPreference extends PaymentMethodKeyHolder {

    public StringPreference(SharedPreferences sharedPreferences, String str) {
        super(sharedPreferences, str);
    }
}
