package app.analytics5

/**
 * The state of one analytics consent type.
 */
enum class ConsentStatus {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED,
}
