package app.buildconfig

/**
 * The build's constants: which operator's app this is (its flavor, "braberio", "greyhound" or
 * "kamilkoc"), whether it is a debug build and the version name the app shows. This build makes the
 * Braberio release app.
 */
class BuildConfigStore(
    val appFlavor: String = "braberio",
    val isDebug: Boolean = false,
    val versionName: String = "1.0",
)
