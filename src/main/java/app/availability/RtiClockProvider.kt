/*
 * Keeps a Clock2 privately; the class declares no members that use it.
 */
package app.availability

import app.time.Clock2

class RtiClockProvider(private val clock: Clock2)
