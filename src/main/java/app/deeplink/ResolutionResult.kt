package app.deeplink

/**
 * What a deep link resolved to: search criteria that are valid ([Resolved]), criteria whose final
 * validity check failed ([PartiallyResolved]), or nothing ([Unresolved]).
 */
sealed class ResolutionResult
