/*
 * Passes the SharedPreferences, key and default int unchanged to the ConfigValue constructor.
 */
package welrono;

import android.content.SharedPreferences;

import app.settings.ConfigValue;

public final class IntPreference extends ConfigValue {
  public IntPreference(SharedPreferences sharedPreferences, String key, int defaultValue) {
    super(sharedPreferences, key, defaultValue);
  }
}
