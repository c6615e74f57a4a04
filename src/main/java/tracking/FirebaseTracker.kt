package tracking

import javax.inject.Provider

/**
 * Built by ticketdetails.ProviderFactory (case 9); holds the analytics provider unread, so its value is
 * fetched only when asked for.
 */
class FirebaseTracker(
    val analyticsProvider: Provider<*>,
    val screenTracker: ScreenTracker,
    val userPropertiesTracker: UserPropertiesTracker,
)
