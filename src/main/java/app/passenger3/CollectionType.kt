package app.passenger3

/**
 * How a consent is collected: implicitly, or explicitly by the user's opt-in (the remote
 * RemoteConsent.CollectionType mapped one to one).
 */
enum class CollectionType {
    IMPLICIT,
    EXPLICIT
}
