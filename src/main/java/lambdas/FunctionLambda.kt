@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lambdas

import kotlin.reflect.jvm.internal.impl.types.ErasureProjectionComputer
import kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser.DataToEraseUpperBound

/**
 * A function of one argument whose body [kind] picks, over [owner]:
 * - 18: the erased upper bound of the (type parameter, attributes) key that the upper-bound
 *   eraser role of app.core.misc.TaggedHolder (tag 17) memoizes; it is computed by kotlin-reflect's
 *   own eraser, with its default options (no intersection of several bounds).
 */
class FunctionLambda(@JvmField val kind: Int, @JvmField val owner: Any?) : (Any?) -> Any? {

    private val eraser by lazy {
        TypeParameterUpperBoundEraser(ErasureProjectionComputer(), TypeParameterErasureOptions(false, false))
    }

    override fun invoke(argument: Any?): Any? = when (kind) {
        18 -> {
            val key = argument as DataToEraseUpperBound
            eraser.getErasedUpperBound(key.typeParameter, key.typeAttr)
        }
        else -> throw IllegalStateException("FunctionLambda has no body for kind $kind")
    }
}
