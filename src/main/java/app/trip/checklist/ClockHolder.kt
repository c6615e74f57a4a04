package app.trip.checklist

import app.time.Clock2

/**
 * Carries a single Clock2 instance and adds no logic of its own.
 */
class ClockHolder(val clock: Clock2)
