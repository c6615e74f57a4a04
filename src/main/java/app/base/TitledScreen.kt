package app.base

/** A screen that names itself, as analytics report it. */
interface TitledScreen {
    val screenName: String
}
