package datetime

import app.model2.DateTime
import org.threeten.bp.Instant

/** The instant of this date and time. */
fun DateTime.toInstant(): Instant = Instant.ofEpochSecond(epochSecond)
