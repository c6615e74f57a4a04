package links

/** A link tapped on the screen, opened by the screen's link opener. */
sealed class LinkEvent

data class OpenPrimaryLink(val url: String) : LinkEvent()

data class OpenSecondaryLink(val url: String) : LinkEvent()
