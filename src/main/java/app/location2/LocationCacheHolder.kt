/*
 * Wraps the StorageHolder used as location cache and exposes it publicly.
 */
package app.location2

import app.json.JsonParser
import app.storage2.StorageHolder

class LocationCacheHolder(
    val locationCache: StorageHolder,
    jsonParser: JsonParser
)
