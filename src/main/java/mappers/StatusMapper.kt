package mappers

/** Built by ticketdetails.ProviderFactory for checkout.CheckoutValidState (kind 2); nothing reads members of it yet. */
class StatusMapper(val kind: Int)
