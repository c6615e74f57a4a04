package info

/** Provided by ticket.display.DependencyFactory (id 12); nothing reads members of it yet. */
class MsInfoUtils
