/*
 * Zero-argument function that returns SdkHolder.provide() for both transform values; DEFAULT and
 * ALTERNATE are shared instances with transform 0 and 1.
 */
package ui.listeners

import app.cyvotra.SdkHolder
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

class SupplierFunction(
    arity: Int,
    val transform: Int,
) : Lambda<Any?>(arity), ZeroArgFunction {

    override fun invoke(): Any? {
        return when (transform) {
            0 -> SdkHolder.provide()
            else -> SdkHolder.provide()
        }
    }

    companion object {
        val DEFAULT = SupplierFunction(0, 0)
        val ALTERNATE = SupplierFunction(0, 1)
    }
}
