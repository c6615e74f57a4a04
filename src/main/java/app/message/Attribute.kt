package app.message

/** A snackbar message that DisposableEffectLauncher shows: with or without an action. */
sealed interface Attribute<T : Enum<T>>
