package routing

/** Provided by ticket.display.DependencyFactory (id 15); nothing reads members of it yet. */
class RoutingRepository
