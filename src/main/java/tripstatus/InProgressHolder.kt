package tripstatus

/** The leg has not departed yet. */
object InProgressHolder : InProgressSubstate()
