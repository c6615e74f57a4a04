/*
 * Holds one Clock2 instance, exposed as the property clock.
 */
package app.time2

import app.time.Clock2

class ClockProvider(val clock: Clock2)
