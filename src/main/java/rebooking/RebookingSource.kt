package rebooking

/**
 * Where a trip cancellation notification leads: the rebooking of the cancelled trip. The
 * notification (TripNotificationBuilder) keeps it and opens the main screen with the rebooking URL.
 */
class RebookingSource
