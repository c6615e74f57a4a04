package app.booking

/**
 * The navigator of the external (web) booking flow that the app component provides as a single
 * instance; the booking navigator's holders and the dialog rules take it.
 */
class ExternalBookingNavigator
