@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lambdas

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

/**
 * A function of no arguments whose body [kind] picks, over [owner]:
 * - 16: the error type that stands for a type parameter's upper bound that can't be erased, named
 *   after the owner (the upper-bound eraser role of app.core.misc.TaggedHolder, tag 17).
 */
class ThunkLambda(@JvmField val kind: Int, @JvmField val owner: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        16 -> ErrorUtils.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, owner.toString())
        else -> throw IllegalStateException("ThunkLambda has no body for kind $kind")
    }
}
