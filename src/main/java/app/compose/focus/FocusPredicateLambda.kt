/*
 * Index 0 turns off focusing on the settings, 1 and 2 read the direction value and return
 * FocusOutcome.DEFAULT, and 3 or higher resolves a target for a binding.
 */
package app.compose.focus

import kotlin.jvm.internal.Lambda

class FocusPredicateLambda(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                (p1 as FocusSettings).setCanFocus(false)
                Unit
            }
            1 -> {
                (p1 as DirectionCode).value
                FocusOutcome.DEFAULT
            }
            2 -> {
                (p1 as DirectionCode).value
                FocusOutcome.DEFAULT
            }
            3 -> FocusNavigation.resolveTarget(p1 as ExpandableTextBinding)
            else -> FocusNavigation.resolveTarget(p1 as ExpandableTextBinding)
        }
    }

    companion object {
        /**
         * Each constant fixes arity 1 and one index; for example, CHECK_BOUNDS runs index 0, which
         * sets canFocus to false.
         */
        @JvmField val CHECK_BOUNDS = FocusPredicateLambda(1, 0)
        @JvmField val CHECK_FOCUS_STATE = FocusPredicateLambda(1, 1)
        @JvmField val REQUEST_FOCUS = FocusPredicateLambda(1, 2)
        @JvmField val IS_FOCUSABLE = FocusPredicateLambda(1, 3)
        @JvmField val IS_DETACHED = FocusPredicateLambda(1, 4)
    }
}
