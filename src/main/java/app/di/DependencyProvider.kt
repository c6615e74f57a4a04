package app.di

import di.provider.Provider2

/**
 * A provider that one binding of the object graph depends on (app.cart.CartTrackerFactory's five);
 * get() yields the dependency. It is the graph's one provider type, [Provider2], under this name.
 */
typealias DependencyProvider = Provider2
