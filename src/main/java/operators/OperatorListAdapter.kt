package operators

/** Provided by ticket.display.DependencyFactory (id 19); nothing reads members of it yet. */
class OperatorListAdapter
