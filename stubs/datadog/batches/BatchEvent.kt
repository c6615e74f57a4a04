// Stands in for the Datadog Android SDK's raw batch event (no registry serves the SDK), under the name
// the sources give it: an event's serialized data and its metadata.
package batches

class BatchEvent(@JvmField val data: ByteArray, @JvmField val metadata: ByteArray = ByteArray(0))
