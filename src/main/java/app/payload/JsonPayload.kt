/*
 * Builds a two-key map, "schema" and "data", that toString serializes through JSONObject; every
 * constructor sets the schema first, and setSchema rejects an empty string with
 * IllegalArgumentException.
 */
package app.payload

import org.json.JSONObject

open class JsonPayload {

    val payload: HashMap<String, Any?> = HashMap()

    constructor(schema: String, payloadData: PayloadData) {
        setSchema(schema)
        payload["data"] = payloadData.data
    }

    constructor(schema: String, data: Any) {
        setSchema(schema = schema)
        setData(data = data)
    }

    constructor(schema: String) {
        setSchema(schema)
        setData(hashMapOf<String, Any>())
    }

    fun setData(data: Any?) {
        // A null argument leaves any earlier data in place.
        data?.let { payload["data"] = it }
    }

    fun setSchema(schema: String) {
        require(schema.isNotEmpty()) { "schema cannot be empty" }
        payload["schema"] = schema
    }

    override fun toString(): String {
        return JSONObject(payload).toString()
    }
}
