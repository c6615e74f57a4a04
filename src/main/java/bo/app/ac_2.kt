/*
 * Serializes a log message and its time into a JSON object with the keys log and time.
 */
package bo.app

import com.braze.models.IPutIntoJson
import org.json.JSONObject

class ac_2(val log: String, val time: Long) : IPutIntoJson<JSONObject> {
    override fun forJsonPut(): JSONObject {
        return JSONObject().put("log", log).put("time", time)
    }
}
