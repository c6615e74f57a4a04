/*
 * Applies lenient kotlinx.serialization settings to a JsonBuilder; the shared DEFAULT instance can
 * be passed directly as a Json builder action.
 */
package app.json

import kotlinx.serialization.json.JsonBuilder as f_2

class JsonConfigurer(
) : (f_2) -> Unit {

    override fun invoke(jsonBuilder: f_2) {
        jsonBuilder.encodeDefaults = true
        jsonBuilder.ignoreUnknownKeys = true
        jsonBuilder.coerceInputValues = true
        jsonBuilder.explicitNulls = false
    }

    companion object {
        val DEFAULT = JsonConfigurer()
    }
}
