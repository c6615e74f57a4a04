/*
 * Shows chips in one row and replaces those that don't fit with an extra chip reading "+N", where
 * N is the number hidden. The extra chip is inflated once from a required styled layout attribute.
 * onMeasure lets ChipGroup measure, counts the overflow and measures the extra chip so its width
 * is known. onLayout then detaches it, places each child from the start edge while reserving that
 * width, and re-appends it after the last placed chip only when something was hidden.
 */
package de.braberio.common.ui.view.chip

import com.google.android.material.R.id as ViewIds
import app.resource.ids.StyleableResourceIds
import app.logging.Logger

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.children

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class SingleLineChipGroup : ChipGroup {
    /**
     * Backs getRowCount. onLayout sets it to 0 with no children and 1 otherwise.
     */
    @JvmField
    var rowCount = 0
    lateinit var extraCountView: Chip

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Calls the parent directly because this class's own setSingleLine override only logs.
        super.setSingleLine(true)

        if (attrs != null) {
            val styleables =
                context.theme.obtainStyledAttributes(attrs, StyleableResourceIds.SingleLineChipGroup, 0, 0)

            // The finally block recycles the attributes even when require throws on a non-Chip
            // layout.
            try {
                val extraCountViewLayoutId =
                    styleables.getResourceId(
                        StyleableResourceIds.SingleLineChipGroup_extraCountLayoutId,
                        0
                    )

                if (extraCountViewLayoutId != 0) {
                    val extraCountViewLayout =
                        LayoutInflater.from(context).inflate(extraCountViewLayoutId, null)

                    require(extraCountViewLayout is Chip) {
                        "extraCountLayoutId attribute in ${SingleLineChipGroup::class.simpleName} should reference a layout for chip view"
                    }

                    extraCountView = extraCountViewLayout
                }
            } finally {
                styleables.recycle()
            }
        }

        // A null AttributeSet, a zero layout id or a layout whose root isn't a Chip all end in
        // IllegalArgumentException, so the attribute is mandatory.
        require(::extraCountView.isInitialized) {
            "extraCountLayoutId attribute in ${SingleLineChipGroup::class.simpleName} is missing"
        }

        // Inflating with a null root leaves the chip without layout params, and onLayout re-adds
        // it using these, so defaults are assigned here.
        extraCountView.layoutParams = generateDefaultLayoutParams()
    }

    @SuppressLint("RestrictedApi")
    override fun getRowCount() = rowCount

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (childCount == 0) {
            return
        }

        // Charges each visible child its width, margins and itemSpacing. lastChildIndex ends at
        // the first child that overflows, or at childCount if all fit. Example: with 300 px
        // available, spacing 8 and three 100 px chips, the remaining width goes 192, 84, then -24,
        // so the loop stops at index 2.
        var remainingWidth =
            measuredWidth - paddingLeft - paddingRight
        var lastChildIndex = 0
        while (lastChildIndex < childCount) {
            val child = getChildAt(lastChildIndex)
            if (child.visibility != GONE) {
                val startMargin: Int
                val endMargin: Int

                val lp = child.layoutParams
                if (lp is MarginLayoutParams) {
                    startMargin = lp.marginStart
                    endMargin = lp.marginEnd
                } else {
                    startMargin = 0
                    endMargin = 0
                }
                val childWidth = child.measuredWidth + startMargin + endMargin

                remainingWidth -= itemSpacing + childWidth
                if (remainingWidth < 0) {
                    // Stop at the first item that no longer fits.
                    break
                }
            }
            lastChildIndex++
        }
        // The extra chip is subtracted only if it is currently a child. With the example, 3 - 0 -
        // 2 gives "+1".
        val itemsToHideCount =
            childCount - (if (extraCountView in children) 1 else 0) -
                    lastChildIndex

        extraCountView.text = "+$itemsToHideCount"

        // Measured with its new text so onLayout can reserve its measuredWidth.
        measureChild(extraCountView, widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Remove extra count view from layout
        val indexOfExtraCountView = children.indexOf(extraCountView)
        if (indexOfExtraCountView >= 0) {
            removeViewInLayout(extraCountView)
        }

        // If there are no entries to layout, get out early.
        if (childCount == 0) {
            rowCount = 0
            return
        }

        // Everything is laid out in a single row.
        rowCount = 1

        // In RTL the start edge is the right padding. Offsets are computed from the start and
        // mirrored against childRight when laying out.
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        var currentRight = if (isRtl) paddingRight else paddingLeft
        val layoutRight = if (isRtl) paddingLeft else paddingRight
        val width = r - l
        val childRight = width - layoutRight
        var hiddenItemsCount = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val startMargin: Int
            val endMargin: Int

            if (child.visibility == GONE) {
                // A row index tag of -1 marks a view as placed in no row.
                child.setTag(ViewIds.row_index_key, -1)
                continue
            } else {
                val lp = child.layoutParams
                if (lp is MarginLayoutParams) {
                    startMargin = lp.marginStart
                    endMargin = lp.marginEnd
                } else {
                    startMargin = 0
                    endMargin = 0
                }
            }

            val childLeft = currentRight + startMargin
            val childRightWithMargin = childLeft + child.measuredWidth
            val parentChildRightWithExtraMargin = childRightWithMargin +
                    extraCountView.measuredWidth
            // A child is hidden if it, plus room for the extra chip and one spacing, would pass
            // childRight. Example: childRight 310, currentRight 266, a 120 px chip and a 40 px
            // extra chip give 266 + 120 + 40 + 8 = 434, so it is hidden. Since currentRight is not
            // advanced, a later narrower child can still fit.
            if (parentChildRightWithExtraMargin + itemSpacing > childRight) {
                // A lone child is laid out even when it overflows.
                if (childCount > 1) {
                    child.layout(0, 0, 0, 0)
                    child.setTag(ViewIds.row_index_key, -1)
                    hiddenItemsCount++
                    continue
                }
            }

            child.setTag(ViewIds.row_index_key, rowCount - 1)

            val childTop = paddingTop
            val childBottom = childTop + child.measuredHeight

            if (isRtl) {
                child.layout(
                    childRight - childRightWithMargin,
                    childTop,
                    childRight - currentRight - startMargin,
                    childBottom
                )
            } else {
                child.layout(childLeft, childTop, childRightWithMargin, childBottom)
            }

            val horizontalDecorationHeight = startMargin + endMargin
            val childWidth = child.measuredWidth + horizontalDecorationHeight

            currentRight += childWidth
            currentRight += itemSpacing
        }

        if (hiddenItemsCount == 0) {
            return
        }

        // Appended at the end only when items were hidden. Its text is reset to the count found in
        // this pass.
        addViewInLayout(extraCountView, -1, extraCountView.layoutParams)
        extraCountView.text = "+$hiddenItemsCount"

        val layoutParams = extraCountView.layoutParams
        val startMargin: Int =
            if (layoutParams is MarginLayoutParams) {
                layoutParams.marginStart
            } else {
                0
            }

        extraCountView.setTag(ViewIds.row_index_key, rowCount - 1)
        // Placed right after the last visible chip, since currentRight already includes that
        // chip's trailing spacing.
        val childLeft = currentRight + startMargin

        val childRightWithMargin = childLeft + extraCountView.measuredWidth

        val childTop = paddingTop
        val childBottom = childTop + extraCountView.measuredHeight

        if (isRtl) {
            extraCountView.layout(
                childRight - childRightWithMargin,
                childTop,
                childRight - currentRight - startMargin,
                childBottom
            )
        } else {
            extraCountView.layout(childLeft, childTop, childRightWithMargin, childBottom)
        }
    }

    override fun setSingleLine(singleLine: Boolean) {
        // Only logs, so the group never leaves single-line mode.
        Logger.log("Single line cannot be set on ${SingleLineChipGroup::class.simpleName}")
    }
}
