/*
 * Only holds the Clock2 it is given.
 */
package app.booking

import app.time.Clock2

class ClockHolder(val clock: Clock2)
