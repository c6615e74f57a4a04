// Stands in for the Datadog SDK's RUM event metadata (no registry serves Datadog), under the name the
// sources give it: the key a batched event is kept under (its view) and its time, by which only the
// newest event of each key is sent.
package batchmeta

class ItemMeta(@JvmField val key: String, @JvmField val timestamp: Long)
