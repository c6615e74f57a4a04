package app.booking

import app.analytics.Clock2

/**
 * Only carries the Clock2; it adds no behaviour.
 */
class ClockHolder(val clock: Clock2)
