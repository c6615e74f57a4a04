package clock

import app.model2.DateTime
import app.time.Clock2
import java.util.TimeZone

/** The clock's current time, in the device's time zone. */
fun Clock2.now(): DateTime = DateTime(currentTimeMillis() / 1000, TimeZone.getDefault().id)
