/*
 * Keeps a scroll offset so that a target rectangle stays in view along one orientation.
 * bringIntoView stores contentSize minus viewportSize in viewportLength as the largest allowed
 * offset. It moves offset only when the target's top-left corner differs from the stored bounds,
 * and it always clamps offset into 0..that maximum afterwards. bounds is the state carried between
 * calls, so asking again for the same target changes nothing except through the clamp.
 */
package app.layout3

import app.geometry.BoundsRect
import app.gestures.Orientation
import app.dispatch2.ComposeDispatcher
import app.runtime.Preconditions
import app.saveable.SaveAdapter
import app.saver.StateSaver
import app.text.TextRanges
import app.util.mappers.ModelMappers

class BringIntoViewState(orientation: Orientation, initialOffset: Float) {
    val offset = Preconditions.floatStateOf(initialOffset)
    val viewportLength = Preconditions.floatStateOf(0f)
    var bounds: BoundsRect = BoundsRect.Zero
    var lastSize: Long = TextRanges.Zero
    val orientation = Preconditions.stateOf(orientation, ComposeDispatcher.policy)

    fun bringIntoView(orientation: Orientation, bounds: BoundsRect, viewportSize: Int, contentSize: Int) {
        val maxOffset = (contentSize - viewportSize).toFloat()
        viewportLength.set(maxOffset)
        val previous = this.bounds
        var leading = bounds.left
        val top = bounds.top
        val newBounds = bounds
        val offsetState = this.offset
        // A target whose top-left corner is unchanged is skipped here even if its size changed;
        // only the final clamp still applies.
        if (leading != previous.left || top != previous.top) {
            val vertical = orientation == Orientation.Vertical
            if (vertical) {
                leading = top
            }
            val trailing = if (vertical) newBounds.bottom else newBounds.right
            val current = offsetState.get()
            val size = viewportSize.toFloat()
            val visibleEnd = current + size
            // With offset 100 and viewport 50 the visible span is 100..150. A target at 120..180
            // overruns the end, so shift is 30. A target at 80..110 starts above and fits, so
            // shift is -20. A target at 110..140 is already inside, so shift is 0.
            val shift = if (trailing > visibleEnd || (leading < current && (trailing - leading) > size)) {
                trailing - visibleEnd
            } else if (leading < current && (trailing - leading) <= size) {
                leading - current
            } else {
                0f
            }
            offsetState.set(offsetState.get() + shift)
            this.bounds = newBounds
        }
        // Runs on every call, so a smaller content or viewport size pulls an offset that is now
        // too large back to the new maximum.
        offsetState.set(ModelMappers.coerceInFloat(offsetState.get(), 0f, maxOffset))
    }

    companion object {
        @JvmField
        val Saver = StateSaver(1, SaveAdapter(PositionSaveLambda.INSTANCE), ScrollLambdas.restorePosition)
    }
}
