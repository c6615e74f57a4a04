/*
 * Passes the SharedPreferences and key unchanged to the PaymentMethodKeyHolder constructor.
 */
package dalvora;

import android.content.SharedPreferences;

import prefs.PaymentMethodKeyHolder;

public final class StringPreference extends PaymentMethodKeyHolder {
  public StringPreference(SharedPreferences prefs, String key) {
    super(prefs, key);
  }
}
