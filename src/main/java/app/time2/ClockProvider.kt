package app.time2

import clock.Clock2

/**
 * Holds one Clock2 and exposes it unchanged.
 */
class ClockProvider(val clock: Clock2)
