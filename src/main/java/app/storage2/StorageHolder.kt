/*
 * Holds a single KeyValueStorage, exposed read-only as storage.
 */
package app.storage2

import app.storage.KeyValueStorage

class StorageHolder(val storage: KeyValueStorage)
