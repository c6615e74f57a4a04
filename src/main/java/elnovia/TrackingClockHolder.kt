package elnovia

import clock.Clock2

/**
 * Single holder for the clock; swapping it changes what counts as now.
 */
internal class TrackingClockHolder(
  val clock: Clock2,
)
