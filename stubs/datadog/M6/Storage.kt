// Stands in for the Datadog Android SDK's storage API (its package M6), which no registry serves:
// a feature's data writer, the batch writer it writes its serialized events to, the event types and
// the raw batch event. Only the members the app's writers call.
package M6

/** Writes one [T] as a raw event to the batch [writer]; false when nothing was written. */
interface a_2<T> {
    fun a(writer: b_2, element: T, eventType: c_2): Boolean
}

/** The batch that events are written to; false when the event was not taken. */
interface b_2 {
    fun a(event: f_2, eventType: c_2): Boolean
}

/** What an event is: a plain event, or one written while the app crashes. */
enum class c_2 {
    DEFAULT,
    CRASH,
}

/** One serialized event and its metadata. */
class f_2(val data: ByteArray, val metadata: ByteArray) {
    companion object {
        /** Metadata of an event that carries none. */
        @JvmField
        val c = ByteArray(0)
    }
}
