package price

/** Provided by ticket.display.DependencyFactory (id 11); nothing reads members of it yet. */
class MsPriceFormatter
