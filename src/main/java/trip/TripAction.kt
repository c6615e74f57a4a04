package trip

/**
 * Actions on a trip.
 */
sealed class TripAction
