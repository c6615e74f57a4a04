package app.tripdetails2

/** What the trip details screen is asked to open: brand details, the seat map or navigation to a station. */
sealed class TripDetailsAction
