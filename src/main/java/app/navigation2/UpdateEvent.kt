package app.navigation2

/**
 * What the soft and force update cards ask the home screen to do (HomeFragment.onUpdateEvent):
 * get the update from the app store, or open a page ([GoToWebsite]).
 */
sealed class UpdateEvent

/** Get the new version from the app store. */
object GoToBraberioMarketPlace : UpdateEvent()

/** The force update card's name for [GoToBraberioMarketPlace]. */
typealias DownloadUpdate = GoToBraberioMarketPlace
