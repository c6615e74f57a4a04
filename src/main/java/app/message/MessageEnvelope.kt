package app.message

/** A snackbar message of any kind, as the screens' message channels carry it. */
typealias MessageEnvelope = Attribute<*>
