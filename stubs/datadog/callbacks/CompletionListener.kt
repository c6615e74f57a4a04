// Stands in for the Datadog Android SDK's storage write callback (see stubs/datadog/datastore): told
// whether a batch writer could be handed out.
package callbacks

fun interface CompletionListener {
    fun onComplete(success: Boolean)
}
