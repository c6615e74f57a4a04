package deviation

import com.squareup.moshi.Json

/**
 * Where a stop's deviation comes from, as the real-time (gis) endpoints send it in
 * "deviation_type". No caller in the tree names a constant; the values follow the API's
 * snake_case convention.
 */
enum class DeviationType {
    @Json(name = "real_time") REAL_TIME,
    @Json(name = "estimated") ESTIMATED
}
