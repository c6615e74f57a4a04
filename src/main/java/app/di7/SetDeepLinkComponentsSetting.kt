package app.di7

import de.braberio.deeplink.ui.RedirectActivity

/** What the force update check calls the deep link components' switch. */
typealias SetDeepLinkComponentsSetting = DeepLinkComponentsHolder

/**
 * Enables the deep link screen (RedirectActivity) while the app is up to date and disables it
 * otherwise, so links do not open an app that must be updated first.
 */
operator fun DeepLinkComponentsHolder.invoke(enabled: Boolean) {
    store.setEnabled(RedirectActivity::class.java, enabled)
}
