package app.deeplink

/** A deep link that names no search this app can open. */
object Unresolved : ResolutionResult()
