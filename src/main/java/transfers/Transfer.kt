package transfers

import app.model2.Duration
import org.threeten.bp.ZonedDateTime

/** A change of vehicle on a trip: where, when the first leg arrives and the next departs, and the wait. */
data class Transfer(
    val stationName: String,
    val arrival: ZonedDateTime,
    val departure: ZonedDateTime,
    val waitTime: Duration,
)
