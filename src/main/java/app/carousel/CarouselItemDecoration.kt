/*
 * Decorates a RecyclerView in one of two modes fixed by the constructor. Mode 0 strokes lines over
 * the items with a Paint. Mode 1 reserves a strip under each item but the last and paints a
 * divider Drawable into it. paintOrDivider and scratch change type with mode, so each callback
 * checks mode before casting them. In mode 1 the bottom offset set in getItemOffsets is the space
 * that onDraw later fills.
 */
package app.carousel

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.google.android.material.carousel.CarouselLayoutManager
import java.util.ArrayList
import java.util.Collections
import numbers.CoroutineUtils

/** Item decoration that either draws carousel debug keylines or draws a divider drawable below items. */
class CarouselItemDecoration : RecyclerView.ItemDecoration {
    /**
     * Holds a Paint in mode 0 and the possibly null divider Drawable in mode 1; the casts in every
     * callback rely on mode matching what the constructor stored here.
     */
    val paintOrDivider: Any?
    val mode: Int
    /**
     * An empty unmodifiable list in mode 0, whose size sets how many lines onDrawOver draws, or a
     * single Rect in mode 1 that onDraw reuses for every child.
     */
    val scratch: Any?

    /** Constructs the debug item decoration for CarouselLayoutManager. */
    constructor() : super() {
        mode = 0
        paintOrDivider = Paint()
        scratch = Collections.unmodifiableList<CarouselCase>(ArrayList<CarouselCase>())
        (paintOrDivider as Paint).setStrokeWidth(5f)
        (paintOrDivider as Paint).setColor(Color.MAGENTA)
    }

    /** Uses the given Drawable as a divider below every item except the last one. */
    constructor(divider: Drawable?) : super() {
        mode = 1
        paintOrDivider = divider
        scratch = Rect()
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (mode == 0) {
            super.getItemOffsets(outRect, view, parent, state)
        } else {
            val pos: Int = RecyclerView.L(view)
            val itemCount: Int = parent.getAdapter()!!.getItemCount()
            // Only items before the last get a bottom inset equal to the divider's height; with 5
            // items, positions 0 to 3 get it and position 4 keeps outRect as passed in.
            if (pos < itemCount - 1) outRect.set(
                0,
                0,
                0,
                (paintOrDivider as Drawable).getIntrinsicHeight()
            )
        }
    }

    override fun onDrawOver(
        canvas: Canvas, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (mode == 0) {
            super.onDrawOver(canvas, parent, state)
            (paintOrDivider as Paint).setStrokeWidth(
                parent.getResources()
                    .getDimension(R.dimen.m3_carousel_debug_keyline_width)
            )
            // The stroke width just set from the dimension replaces the constructor's 5f on every
            // draw; the loop below draws one line per entry of the scratch list.
            val size: Int = (scratch as List<*>).size

            for (i in 0 until size) {
                // Keyline colour: magenta blended towards blue with a ratio of zero.
                val ratio = 0f
                // With ratio 0 the blend keeps only magenta: alpha is 255 * 1 + 255 * 0 = 255, red
                // 255, green 0 and blue 255.
                val inverseRatio = 1f - ratio
                val alpha = Color.alpha(Color.MAGENTA) * inverseRatio + Color.alpha(Color.BLUE) * ratio
                val red = Color.red(Color.MAGENTA) * inverseRatio + Color.red(Color.BLUE) * ratio
                val green = Color.green(Color.MAGENTA) * inverseRatio + Color.green(Color.BLUE) * ratio
                val blue = Color.blue(Color.MAGENTA) * inverseRatio + Color.blue(Color.BLUE) * ratio
                paintOrDivider.setColor(
                    Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
                )
                // The branch follows O0(): when it is true the line lies on x = 0 from q.e() to
                // q.a(), otherwise on y = 0 from q.b() to q.c().
                if ((parent.getLayoutManager() as CarouselLayoutManager).O0()) {
                    canvas.drawLine(
                        0F,
                        (parent.getLayoutManager() as CarouselLayoutManager).q
                            .e(),
                        0F,
                        (parent.getLayoutManager() as CarouselLayoutManager).q
                            .a(),
                        paintOrDivider
                    )
                } else {
                    canvas.drawLine(
                        (parent.getLayoutManager() as CarouselLayoutManager).q
                            .b(),
                        0F,
                        (parent.getLayoutManager() as CarouselLayoutManager).q
                            .c(),
                        0F,
                        paintOrDivider
                    )
                }
            }
        } else {
            super.onDrawOver(canvas, parent, state)
        }
    }

    override fun onDraw(
        canvas: Canvas, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (mode == 0) {
            super.onDraw(canvas, parent, state)
        } else {
            canvas.save()
            val left: Int
            val right: Int

            // When the parent clips to padding, dividers span only the padded width and are
            // clipped to the padded area; otherwise they run the full width unclipped.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft()
                right = parent.getWidth() - parent.getPaddingRight()
                canvas.clipRect(
                    left,
                    parent.getPaddingTop(),
                    right,
                    parent.getHeight() - parent.getPaddingBottom()
                )
            } else {
                left = 0
                right = parent.getWidth()
            }

            // Skip the last item in the list.
            val itemCount: Int = parent.getChildCount() - 1
            // With no children itemCount is -1, so the range is empty and nothing is drawn.
            for (i in 0 until itemCount) {
                val item: View = parent.getChildAt(i)
                RecyclerView.O(item, scratch as Rect)
                val bottom: Int = (scratch.bottom + CoroutineUtils.roundToInt(item.getTranslationY()))
                // The divider sits just inside the bottom of the rect: bottom 300 and intrinsic
                // height 2 give bounds from 298 to 300.
                val top: Int = bottom - (paintOrDivider as Drawable).getIntrinsicHeight()
                paintOrDivider.setBounds(left, top, right, bottom)
                paintOrDivider.draw(canvas)
            }
            canvas.restore()
        }
    }
}
