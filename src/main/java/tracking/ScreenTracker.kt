package tracking

/** The screen tracker tracking.FirebaseTracker is given (ticketdetails.ProviderFactory case 9); no members are read yet. */
class ScreenTracker
