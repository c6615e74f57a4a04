/*
 * WRAP wraps the given string-keyed map in a MapHolder, and IDENTITY returns its input unchanged.
 */
package app.dispatch2

import kotlin.jvm.internal.Lambda

class MapWrapper(arity: Int, val mode: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> MapHolder(input as MutableMap<String, Any?>)
        else -> input
    }
    companion object {
        val WRAP = MapWrapper(1, 0)
        val IDENTITY = MapWrapper(1, 1)
    }
}
