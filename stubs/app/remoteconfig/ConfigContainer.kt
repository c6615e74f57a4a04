// Stand-in for Firebase Remote Config's fetched configuration (its internal ConfigContainer), which no
// registry serves, under the name the sources give it (app.remoteconfig): the values, the rollouts'
// metadata and the template version of one fetch.
package app.remoteconfig

import org.json.JSONArray
import org.json.JSONObject

class ConfigContainer(
    @JvmField val configs: JSONObject,
    @JvmField val rolloutMetadata: JSONArray = JSONArray(),
    @JvmField val templateVersion: Long = 0L
)
