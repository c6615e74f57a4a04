package home

/** The activity that hosts the home screen and styles the status bar over its header image. */
interface HasHeroImage {
    fun updateStatusBar(isTransparent: Boolean)
}
