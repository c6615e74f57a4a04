package app.analytics5

/**
 * The analytics consent types that [ConsentGroup] groups.
 */
enum class ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
}
