package app.storage2

import ve.KeyValueStorage

/**
 * Holds a single KeyValueStorage that is fixed at construction.
 */
class StorageHolder(val keyValueStorage: KeyValueStorage)
