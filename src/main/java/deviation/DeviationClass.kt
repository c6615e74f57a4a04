package deviation

import com.squareup.moshi.Json

/**
 * How far a stop's real time is from its planned time, as the real-time (gis) endpoints send it in
 * "deviation_class". No caller in the tree names a constant; the values follow the API's
 * snake_case convention.
 */
enum class DeviationClass {
    @Json(name = "on_time") ON_TIME,
    @Json(name = "slightly_delayed") SLIGHTLY_DELAYED,
    @Json(name = "delayed") DELAYED,
    @Json(name = "early") EARLY
}
