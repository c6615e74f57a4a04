package app.buildconfig

/**
 * The build's constants: which operator's app this is (its flavor, "braberio", "greyhound" or
 * "kamilkoc") and whether it is a debug build. This build makes the Braberio release app.
 */
class BuildConfigStore(
    val appFlavor: String = "braberio",
    val isDebug: Boolean = false,
)
