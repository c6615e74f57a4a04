// Stands in for an animation library's animated target under the name the sources give it
// (app.dispatch2.CallbackDispatcher's last kind builds a motion.MotionCallback on it); no registry serves it.
package animation

/** Something whose properties an animation moves. */
interface AnimationTarget
