// Stands in for Firebase Crashlytics' settings JSON transform (no registry serves Crashlytics), under the
// obfuscated name the sources give it: turns the settings JSON the server sends into settings, with the
// clock that dates them.
package Va;

import org.json.JSONException;
import org.json.JSONObject;

public interface e_2 {
    c_2 m(s4.k_2 clock, JSONObject json) throws JSONException;
}
