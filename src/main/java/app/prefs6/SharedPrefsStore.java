/*
 * Passes a SharedPreferences, a string and an int straight to ConfigValue and adds no behaviour of
 * its own.
 */
package app.prefs6;

import android.content.SharedPreferences;

public final class SharedPrefsStore extends app.settings.ConfigValue {
    public SharedPrefsStore(SharedPreferences sharedPreferences, String str, int i) {
        super(sharedPreferences, str, i);
    }
}
