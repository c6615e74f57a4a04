package ride

import com.squareup.moshi.Json

/**
 * Status of a ride as the real-time (gis) endpoints send it in "status"; Moshi's enum adapter
 * matches the @Json strings.
 */
enum class RideStatus {
    @Json(name = "before_departure") BEFORE_DEPARTURE,
    @Json(name = "in_progress") IN_PROGRESS,
    @Json(name = "finished") FINISHED,
    @Json(name = "probably_finished") PROBABLY_FINISHED,
    @Json(name = "cancelled") CANCELLED,
    @Json(name = "unknown") UNKNOWN
}
