/*
 * Binds an OperatorInfo to a layout with a title, a subtitle, an operator chip and a root
 * container. setOperatorInfo stores the value and sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings applies every view when either bit is set. The chip's close icon is wired to
 * onItemClick, which passes the line's brand id to the item's onClickAction. No observable fields
 * are registered, so updates arrive only through setOperatorInfo or setVariable.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.delegate.TripUtils
import app.installment.UiHelpers
import app.pkginfo.ChipBindingAdapter
import app.tripdetails2.OperatorInfo
import app.ui.listener.ViewPositionListener
import chips.ChipCloseIconAdapter
import com.google.android.material.chip.Chip
import callback.ClickListener
import androidx.core.graphics.drawable.DrawableCompat as DrawableTintAdapter
import androidx.databinding.ViewDataBinding as x_2

class TripLegChipBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : x_2(0, root, null), ViewPositionListener {
    /**
     * Read by both executeBindings and onItemClick; a click uses the value current when it fires,
     * not the one last bound.
     */
    var mItem: OperatorInfo? = null
    /**
     * Slots 1 to 3 hold the title, subtitle and chip; slot 0 is the root, assigned in init.
     */
    val mChip: Chip = bindings[3] as Chip
    val mSubtitleView: TextView = bindings[2] as TextView
    val mTitleView: TextView = bindings[1] as TextView

    // Dirty bits: 0x1 operator info, 0x2 full rebind
    var mDirtyFlags: Long = -1L
    val mRoot: ConstraintLayout
    val mCallback1: ClickListener

    init {

        mChip.setTag(null)
        mSubtitleView.setTag(null)
        mTitleView.setTag(null)
        this.mRoot = bindings[0] as ConstraintLayout
        mRoot.setTag(null)
        setRootTag(root)
        mCallback1 = ClickListener(1, 3, this)
        // invalidateAll() replaces the initial -1 with 0x2, so the first m() pass binds every field.
        invalidateAll()
    }

    constructor(root: View) : this(root, x_2.mapBindings(root, 4, null, null))

    /**
     * There are no included bindings, so only this binding's own flags decide the result.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Always false, because the base constructor is given zero observable fields.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    /**
     * A non-null value of a type other than OperatorInfo throws ClassCastException at the cast.
     */
    override fun setVariable(value: Any?): Boolean {
        setOperatorInfo(value as OperatorInfo?)
        return true
    }

    /**
     * Sets 0x1 without 0x2. executeBindings tests the 0x3 mask as a whole, so either bit gives the
     * same full apply.
     */
    fun setOperatorInfo(operatorInfo: OperatorInfo?) {
        mItem = operatorInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * The listener is built with position 1, but the position is not read. legDetails and brand
     * are asserted with !!, so a click with either of them null throws NullPointerException.
     */
    override fun onItemClick(sender: View, position: Int) {
        val item = mItem
        if (item != null) {
            val line = item.legDetails!!
            val brand = line.brand!!
            item.onClickAction.invoke(brand.id)
        }
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val item = mItem
        // Either bit triggers a full apply. A null item falls back to hidden views, null texts,
        // icon 0 and no tint.
        val changed = dirtyFlags and 3L
        var chipIcon: Int
        var title: String?
        var subtitle: String?
        var isChipClosable: Boolean
        var backgroundTint: Int?
        var isVisible: Boolean
        var chipText: String?
        var hasTitle: Boolean
        var hasChip: Boolean
        var hasSubtitle: Boolean
        if (changed != 0L && item != null) {
            chipIcon = item.chipIcon
            title = item.lineNumberText
            subtitle = item.directionText
            isChipClosable = item.shouldEnableTicketBrandBottomSheet
            backgroundTint = item.textColorInt
            isVisible = item.hasLineInfo
            chipText = item.operatorName
            hasTitle = item.hasLineNumber
            hasChip = item.shouldShowTicketBrand
            hasSubtitle = item.hasDirection
        } else {
            title = null
            chipIcon = 0
            hasSubtitle = false
            isChipClosable = false
            isVisible = false
            hasTitle = false
            hasChip = false
            subtitle = null
            backgroundTint = null
            chipText = null
        }
        if (changed != 0L) {
            UiHelpers.setVisibleOrGone(mChip, hasChip)
            TripUtils.setTextIfChanged(mChip, chipText)
            ChipBindingAdapter.setChipIcon(mChip, chipIcon)
            // The close icon's visibility and the listener call both take isChipClosable, which
            // comes from shouldEnableTicketBrandBottomSheet.
            mChip.setCloseIconVisible(isChipClosable)
            ChipCloseIconAdapter.setCloseIconClickListener(mChip, mCallback1, isChipClosable)
            TripUtils.setTextIfChanged(mSubtitleView, subtitle)
            UiHelpers.setVisibleOrGone(mSubtitleView, hasSubtitle)
            TripUtils.setTextIfChanged(mTitleView, title)
            UiHelpers.setVisibleOrGone(mTitleView, hasTitle)
            val rootView: View = mRoot
            // A null tint leaves the root background as it is, and a root without a background is
            // skipped. The tint is set on the root's background drawable itself.
            if (backgroundTint != null) {
                val background: Drawable? = rootView.background
                if (background != null) {
                    DrawableTintAdapter.setTint(background, backgroundTint)
                }
            }
            // The whole root is hidden when hasLineInfo is false, whatever the chip, title and
            // subtitle flags above are.
            UiHelpers.setVisibleOrGone(mRoot, isVisible)
        }
    }
}
