// Stands in for an outside library's transition listener (unidentified compiled code, under the name the
// sources give it): told once when its animation ends (AnimatorDispatcher's kind 4).
package transitions

fun interface AnimationEndHandler {
    fun handleEnd()
}
