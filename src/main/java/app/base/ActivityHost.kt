package app.base

/** An activity of the app's screens: names its screen, as analytics and logs report it. */
interface ActivityHost {
    val screenName: String
}
