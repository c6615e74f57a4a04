package app.checkout.adapters

/**
 * The wiring module that app.booking.store.ServiceProviderFactory hands in for its Firebase Analytics
 * (index 6) and notification manager (index 8) provisions; both are built from the context alone.
 */
class CheckoutAdapterModule
