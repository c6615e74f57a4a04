package tripdeparture

import app.time.Clock2

/**
 * The clock the home screen's continuous-interview card is timed by: the card shows from a trip's
 * departure until two days after it (HomeSurveysCoroutine).
 */
class IsBeforeTwoDaysAfterTripDeparture(val clock: Clock2)
