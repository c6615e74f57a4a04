// Stands in for an outside library's animated view state (unidentified compiled code, under the name the
// sources give it): [js] holds the running animation, which AnimatorDispatcher's kind 5 clears at its end.
package animators

import android.animation.Animator

open class DivAnimator {
    @JvmField var js: Animator? = null
}
