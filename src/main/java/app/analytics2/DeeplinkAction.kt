package app.analytics2

/** Where a resolved deep link leads; each destination is one subclass in this package. */
sealed class DeeplinkAction
