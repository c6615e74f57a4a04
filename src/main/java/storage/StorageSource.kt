package storage

import coil.disk.DiskCache

/** A disk-cache entry being written: committing it gives the entry's snapshot, or null when it has none. */
interface StorageSource {
    fun snapshot(): DiskCache.Snapshot?
}
