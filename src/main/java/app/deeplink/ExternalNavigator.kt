package app.deeplink

/**
 * Leads a redirect out of the deep-link screen; BookingTabRedirector is the one the app builds
 * (from the web booking host, the search preferences and the booking navigator).
 */
interface ExternalNavigator
