/*
 * Holds a single brand remote store, read-only; StoreProvider creates one whenever its id is 0.
 */
package app.injection4

import app.brandremote.BrandRemoteStore as RemoteStore

class BrandRemoteStoreHolder(
    val brandRemoteStore: RemoteStore
)
