package ceparams

/** Provided by ticket.display.DependencyFactory (id 4); nothing reads members of it yet. */
class CeParamsKt
