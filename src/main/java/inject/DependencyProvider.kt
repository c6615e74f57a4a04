package inject

import di.provider.Provider2

/**
 * A provider that one binding of the object graph depends on; get() yields the dependency. It is
 * the graph's one provider type, [Provider2], under the name the bindings give it.
 */
typealias DependencyProvider = Provider2
