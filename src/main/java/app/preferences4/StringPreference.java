/*
 * A PaymentMethodKeyHolder bound to a given SharedPreferences and key. It adds no behaviour of its
 * own.
 */
package app.preferences4;

import android.content.SharedPreferences;

import prefs.PaymentMethodKeyHolder;

public final class StringPreference extends PaymentMethodKeyHolder {
    public StringPreference(SharedPreferences preferences, String key) {
        super(preferences, key);
    }
}
