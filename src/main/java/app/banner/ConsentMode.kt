package app.banner

/**
 * How the user answered the consent banner.
 */
enum class ConsentMode {
    ACCEPT_ALL,
    DENY_ALL,
    GRANULAR,
    NO_INTERACTION,
}
