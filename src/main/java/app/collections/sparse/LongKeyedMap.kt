package app.collections.sparse

import androidx.collection.LongSparseArray

/** A map from long keys to values: androidx.collection's LongSparseArray. */
typealias LongKeyedMap = LongSparseArray<Any?>
