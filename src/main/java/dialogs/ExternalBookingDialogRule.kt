package dialogs

import app.booking.ExternalBookingNavigator

/** The dialog asking to open an external booking site, through [navigator]. */
class ExternalBookingDialogRule(val navigator: ExternalBookingNavigator)
