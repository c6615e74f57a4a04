package app.model

/**
 * A publisher's restriction on a purpose, with the number that a TC string writes for it.
 */
enum class RestrictionType(val value: Int) {
    NOT_ALLOWED(0),
    REQUIRE_CONSENT(1),
    REQUIRE_LI(2),
}
