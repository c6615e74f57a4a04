package tripstatus

/** The current time lies in no stop interval of the leg: it has arrived. */
object TrackingStateBeforeDeparture : InProgressSubstate()
