package app.deeplink

/**
 * What resolving a search deep link gives: [Resolved], [PartiallyResolved] or [UnresolvedDeepLink].
 */
sealed class ResolutionResult
