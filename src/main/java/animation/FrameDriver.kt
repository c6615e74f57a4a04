package animation

/**
 * What runs an animation frame by frame: told the time of each frame the display draws, in
 * nanoseconds (the Choreographer's clock).
 */
fun interface FrameDriver {
    fun doFrame(frameTimeNanos: Long)
}
