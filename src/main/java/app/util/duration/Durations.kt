package app.util.duration

import app.model2.Duration
import org.threeten.bp.Duration as TimeDuration

/** The whole length in minutes, e.g. 2 h 5 min gives 125. */
fun durationInMinutes(duration: Duration): Int = duration.hours * 60 + duration.minutes

/** The same length as a time-library duration, for the duration formatter. */
fun toTimeDuration(duration: Duration): TimeDuration = TimeDuration.ofMinutes(durationInMinutes(duration).toLong())
