// Stands in for an outside SDK's lazy default (under the name the sources give it): app.core.misc.
// SessionLifecycleClient's storage holder (kind 3) starts its state lazily from it; no value is known.
package initializers

object DefaultInitializer {
    @JvmField
    val instance: () -> Any? = { null }
}
