/*
 * NEW_MAP returns a new MapHolder over an empty LinkedHashMap on every call; NULL_SUPPLIER returns
 * null.
 */
package app.dispatch2

import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda

class MapSupplier(arity: Int, val mode: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? = when (mode) { 0 -> MapHolder(LinkedHashMap<Any?, Any?>()); else -> null }
    companion object {
        val NEW_MAP = MapSupplier(0, 0)
        val NULL_SUPPLIER = MapSupplier(0, 1)
    }
}
