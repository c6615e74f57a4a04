package services

/** Provided by ticket.display.DependencyFactory (id 6); nothing reads members of it yet. */
class MsConfig
