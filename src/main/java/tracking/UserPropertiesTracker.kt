package tracking

/** The user properties tracker tracking.FirebaseTracker is given (ticketdetails.ProviderFactory case 9); no members are read yet. */
class UserPropertiesTracker
