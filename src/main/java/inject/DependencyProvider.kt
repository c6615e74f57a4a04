package inject

import di.provider.Provider2

/** A provider that one binding of the object graph depends on; get() yields the dependency. */
interface DependencyProvider : Provider2
