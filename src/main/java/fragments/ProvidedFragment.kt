package fragments

/** Provided by ticket.display.DependencyFactory (id 18, app.booking.store.ModelConstants.DEFAULT_SIZE). */
class ProvidedFragment
