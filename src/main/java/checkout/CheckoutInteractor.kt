package checkout

/** Provided by ticket.display.DependencyFactory (id 22); kind is the variant it was built for. */
class CheckoutInteractor(val kind: Int)
