package services

/** Provided by ticket.display.DependencyFactory (id 7); nothing reads members of it yet. */
class VerificationService
