// Stands in for the Datadog Android SDK's RUM write operation (its internal class K.R0_2), which no
// registry serves: a RUM event waiting to be written, with the SDK core, the RUM data writer, the
// event type and the function that builds the event.
package K

class R0_2(
    val sdkCore: N6.a_2,
    val rumDataWriter: M6.a_2<*>,
    val eventType: M6.c_2,
    val eventSource: ((Any?) -> Unit)?,
)
