/*
 * Turns a generation timestamp into a JSON string under the key generationtime, using one shared
 * formatter fixed to UTC. The label field is never written. If the put fails, the error is logged
 * and whatever the object already holds is returned.
 */
package json;

import android.util.Log;

import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class GenerationInfo {

	public Date   generationTime;
	public String label;

	@Override
	public String toString() {
		JSONObject result = new JSONObject();
		try {
			result.put("generationtime", dateFormat.format(generationTime));
		} catch (JSONException exc) {
			Log.e("a", exc.getMessage(), exc);
			return result.toString();
		}

		// Reached only after a successful put; returns the built JSON.
		return result.toString();
	}

	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

	static {
		// The pattern writes a literal Z, so it only matches the real offset because the
		// formatter's zone is set to UTC here, before any call to format.
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
}
