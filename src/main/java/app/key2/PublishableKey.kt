package app.key2

/**
 * The Garsatia SDK's public API key, which the fraud-prevention tracker starts the SDK with.
 */
class PublishableKey(val key: String)
