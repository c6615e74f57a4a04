/*
 * MERGE_MAPS combines a MapHolder's saved states with the resolved values of each registry marked
 * for saving. KEEP_SECOND returns its second argument unchanged.
 */
package app.dispatch2

import kotlin.jvm.internal.Lambda

class MapMergeFunction(arity: Int, val mode: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, value: Any?): Any? = when (mode) {
        // MERGE_MAPS
        0 -> {
            val incoming = value as MapHolder
            val merged = incoming.savedStates.toMutableMap()

            for (reg in incoming.registries.values) {
                if (reg.shouldSave) {
                    val values = reg.registry.resolve()
                    // An empty resolution drops the key, and an empty merged map yields null.
                    if (values.isEmpty()) merged.remove(reg.key)
                    else merged[reg.key] = values
                }
            }

            if (merged.isEmpty()) null else merged
        }
        // KEEP_SECOND
        else -> value
    }
    companion object {
        val MERGE_MAPS = MapMergeFunction(2, 0)
        val KEEP_SECOND = MapMergeFunction(2, 1)
    }
}
