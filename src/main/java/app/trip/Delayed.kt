/*
 * A DelayState case that carries one Duration, compared by value.
 */
package app.trip

import delay.DelayState
import app.model2.Duration

data class Delayed(val duration: Duration) : DelayState()
