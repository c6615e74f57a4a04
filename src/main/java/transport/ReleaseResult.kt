package transport

/**
 * What releasing a reservation gave: one of the shared outcomes of [SeatCategory] (no cart to
 * release, cart expired, released) or an [ErrorResult] with the backend's message.
 */
abstract class ReleaseResult
