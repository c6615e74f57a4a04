package tracking

/** Provided by ticket.display.DependencyFactory (id 23); nothing reads members of it yet. */
class CheckoutTrackingService
