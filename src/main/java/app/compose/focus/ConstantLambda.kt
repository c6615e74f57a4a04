/*
 * Zero-argument function objects with a fixed result chosen by index: index 0 returns false, and
 * any other index returns Unit.
 */
package app.compose.focus

import kotlin.jvm.internal.Lambda

class ConstantLambda(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        return if (index == 0) false else Unit
    }

    companion object {
        @JvmField val FALSE_PROVIDER = ConstantLambda(0, 0)
        @JvmField val UNIT_PROVIDER = ConstantLambda(0, 1)
    }
}
