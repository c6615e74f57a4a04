/*
 * Wraps a single Clock2 so it can be passed as one dependency.
 */
package elnovia

import app.time.Clock2

class TrackingClockHolder(
  val clock: Clock2,
)
