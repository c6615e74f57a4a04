package dialogs

import app.booking.ExternalBookingNavigator

/** The redirect to an external booking site, through [navigator]. */
class ExternalBookingRedirectRule(val navigator: ExternalBookingNavigator)
