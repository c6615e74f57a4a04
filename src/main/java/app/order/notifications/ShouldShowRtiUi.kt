package app.order.notifications

import app.time.Clock2

/** Decides from [clock] whether a trip's real-time information is shown yet (RtiViewModel). */
class ShouldShowRtiUi(val clock: Clock2)
