/*
 * Records arrival and departure DateTimes, a Duration and a station name.
 */
package search.result

import app.model2.DateTime
import app.model2.Duration

data class InterconnectionTransfer(
    val arrival: DateTime,
    val departure: DateTime,
    val duration: Duration,
    val stationName: String,
)
