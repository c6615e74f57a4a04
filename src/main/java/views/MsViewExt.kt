package views

/** Provided by ticket.display.DependencyFactory (id 26); nothing reads members of it yet. */
class MsViewExt
