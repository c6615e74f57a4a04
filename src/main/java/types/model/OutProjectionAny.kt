/*
 * An out-variance projection of the builtins' Any type that reports itself as a star projection
 * and returns itself unchanged from refine.
 */
package types.model

import builtins.BuiltIns
import checker.TypeRefiner

class OutProjectionAny(kotlinBuiltIns: BuiltIns) : ResolvedType() {
    override val projectionKind: BaseViewBinding
        get() = BaseViewBinding.OUT_VARIANCE

    override val type = kotlinBuiltIns.anyType()

    override val isStarProjection: Boolean
        get() = true

    override fun refine(kotlinTypeRefiner: TypeRefiner): ResolvedType {
        return this
    }
}
