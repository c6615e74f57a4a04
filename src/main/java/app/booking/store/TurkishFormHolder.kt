/*
 * Holds the provider whose invoke reports whether the display mode is TURKEY.
 */
package app.booking.store

class TurkishFormHolder (val isTurkishForm: PassengerLocalStoreProvider)
