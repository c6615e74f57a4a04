package app.availability

import app.rti.RouteKey
import app.time.Clock2

/**
 * Pairs a RouteKey with a Clock2, both as public properties.
 */
class RtiNotificationSource(val rtiNotificationStore: RouteKey, val clock: Clock2) {
}
