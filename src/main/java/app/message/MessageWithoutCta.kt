package app.message

/** A snackbar message without an action label. */
data class MessageWithoutCta<T : Enum<T>>(val message: StringResource) : Attribute<T>
