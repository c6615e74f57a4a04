package app.preferences2

import app.checkout4.SuggestionDependencies

/**
 * What the force-update check (app.di7.ForceUpdateChecker) runs on: [injector]'s initializer is
 * run first, then the request's dependencies are read from [lazyDependencies] (built on first read).
 */
class PreferencesViewModel(
    @JvmField val injector: Host,
    @JvmField val lazyDependencies: Lazy<SuggestionDependencies>,
) {
    /** What has to be set up before a request goes out. */
    class Host(@JvmField val initializer: Initializer)

    fun interface Initializer {
        fun initialize()
    }
}

/** The name the app's service factory (app.di5.AppServiceFactory) gives it. */
typealias ForceUpdateStoreProvider = PreferencesViewModel
