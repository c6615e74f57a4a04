/*
 * Chooses how a type is transformed by mode: 0 takes the lower bound and 1 throws. Every other
 * value takes the upper bound, and the companion holds one shared instance for each of the three
 * modes.
 */
package types.model

import typesystem.TypeCarrier
import typesystem.TypeMarker

@Suppress("MemberVisibilityCanBePrivate", "SameParameterValue")
class TypeCheckerMode(private val mode: Int) : NativeRootLib() {
    override fun transformType(state: TypeCheckerState, type: TypeMarker): TypeCarrier = when (mode) {
        0 -> state.context.lowerBound(type)
        1 -> throw UnsupportedOperationException("Should not be called")
        else -> state.context.upperBound(type)
    }

    companion object {
        val ORIGINAL = TypeCheckerMode(0)
        val FORBIDDEN = TypeCheckerMode(1)
        val SIMPLIFIED = TypeCheckerMode(2)
    }
}
