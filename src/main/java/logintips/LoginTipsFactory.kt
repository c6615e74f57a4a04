package logintips

/** Provided by ticket.display.DependencyFactory (id 20); nothing reads members of it yet. */
class LoginTipsFactory
