// Stands in for a tracking SDK's provider of its current context (see stubs/events/EventListener.kt),
// under the name the sources give it: the context as a map of values.
package runtime

fun interface ContextProvider {
    fun getContext(): Map<String, Any?>
}
