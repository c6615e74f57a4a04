// Stands in for the Datadog Android SDK's serializer (no registry serves the SDK), under the name the sources
// give it: a model written as a JSON string. app.mapping.PaymentModelAdapter serializes the network info with
// it; only the member it implements.
package transform

interface Transformable {
    fun serializeToJsonString(o: Any): String
}
