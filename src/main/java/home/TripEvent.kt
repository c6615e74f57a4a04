package home

/**
 * What the home screen's view model asks its fragment to do (HomeFragment.onTripEvent): restyle
 * the status bar for the header, or open a page.
 */
sealed class TripEvent

/** The header image shows (isTransparent) or not: the status bar goes transparent over it, or back to the theme's colour. */
data class RefreshCheckoutRoutine(val isTransparent: Boolean) : TripEvent()

/** Opens [url] in the browser or a custom tab. */
data class Attribute(val url: String) : TripEvent()
