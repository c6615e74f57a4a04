package app.injection4

import remote.RemoteStore

/**
 * Built by StoreProvider with id 0, which wraps the store its source returns.
 */
class BrandRemoteStoreHolder(
    val brandRemoteStore: RemoteStore
)
