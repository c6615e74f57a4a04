// Stands in for an animation library's frame callback under the name the sources give it
// (app.dispatch2.CallbackDispatcher builds it); no registry serves it.
package motion

import animation.AnimationTarget

/** The callback that moves [target] on each frame; [kind] picks the property. */
class MotionCallback(val kind: Int, val target: AnimationTarget)
