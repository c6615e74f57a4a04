package tripstatus

/**
 * Where the current time falls within a leg: before its first departure ([InProgressHolder]), at
 * or between its stops (app.trip.InProgressAtStop, app.trip.InProgressBetweenStops), or past its
 * last arrival ([TrackingStateBeforeDeparture]).
 */
abstract class InProgressSubstate
