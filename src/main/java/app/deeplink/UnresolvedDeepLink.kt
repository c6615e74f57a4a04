package app.deeplink

/**
 * The deep link named no route that could be loaded.
 */
object UnresolvedDeepLink : ResolutionResult()
