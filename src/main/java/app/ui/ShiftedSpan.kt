/*
 * Shrinks and raises spanned text like a superscript, applying the same change when text is
 * measured and when it is drawn.
 */
package app.ui

import android.graphics.Rect
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class ShiftedSpan : MetricAffectingSpan() {

    override fun updateMeasureState(paint: TextPaint) {
        adjustBaselineShift(paint)
    }

    override fun updateDrawState(paint: TextPaint) {
        adjustBaselineShift(paint)
    }

    companion object {
        // Halves the text size and raises the baseline by the lost height, like a superscript.
        private fun adjustBaselineShift(paint: TextPaint) {
            val bounds = Rect()
            paint.getTextBounds(TEXT, 0, TEXT.length, bounds)
            // Example: if "1A" spans top -20 to bottom 0, negatedHeight is -20; at half size the
            // height is 10, so baselineShift changes by -10, raising the text.
            val negatedHeight = bounds.top - bounds.bottom
            paint.textSize = paint.textSize * CHANGE_FACTOR
            paint.getTextBounds(TEXT, 0, TEXT.length, bounds)
            val scaledHeight = bounds.bottom - bounds.top
            paint.baselineShift += scaledHeight + negatedHeight
        }

        private val TEXT = "1A"
        private val CHANGE_FACTOR = 0.5f
    }
}
