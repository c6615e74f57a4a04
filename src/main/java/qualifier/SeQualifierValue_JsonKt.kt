package qualifier

/** Provided by ticket.display.DependencyFactory (id 10); nothing reads members of it yet. */
class SeQualifierValue_JsonKt
