// Stands in for the Datadog Android SDK's event mapper (no registry serves the SDK), under the name the sources
// give it: it may change an event before it is written. app.mapping.PaymentModelAdapter is the no-op one (it
// hands the event back); only the member it implements.
package m7

interface Plugin {
    fun processEvent(o: Any): Any
}
