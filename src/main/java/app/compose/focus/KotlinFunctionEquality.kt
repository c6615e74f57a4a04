/*
 * Adapter whose function delegate is always the shared CHECK_BOUNDS lambda, so every instance
 * equals every other and takes that lambda's hash code.
 */
package app.compose.focus

import kotlin.jvm.internal.FunctionAdapter

class KotlinFunctionEquality : FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = FocusPredicateLambda.CHECK_BOUNDS

    override fun equals(other: Any?): Boolean {
        return other is KotlinFunctionEquality &&
            other is FunctionAdapter && FocusPredicateLambda.CHECK_BOUNDS == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return FocusPredicateLambda.CHECK_BOUNDS.hashCode()
    }
}
