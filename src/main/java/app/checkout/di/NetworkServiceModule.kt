package app.checkout.di

/**
 * The module that NetworkServiceProvider is built with when it is to provide the ancillary offer
 * repository (its variant 0); it has no members, and the provider does not keep it.
 */
class NetworkServiceModule
