package announcement.binding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.delegate.TripUtils
import app.installment.UiHelpers
import callback.ClickHandler
import callback.ClickListener as ClickListenerBinding
import com.google.android.material.card.MaterialCardView
import interview.ContinuousInterviewUiModel
import androidx.databinding.ViewDataBinding as x_2

/**
 * Binds a ContinuousInterviewUiModel to a card of six views. setViewModel and field changes set
 * bits in dirtyFlags, and executeBindings reads and clears those bits to update only the affected
 * views.
 */
class AnnouncementActionBinding private constructor(r: View, objects: Array<Any?>)
    : x_2(1, r, null),
        ClickHandler {
    @JvmField
    var viewModel: ContinuousInterviewUiModel? = null
    /**
     * objects comes from mapBindings with six entries, and each view takes a fixed index, so the
     * layout order and these indices must agree.
     */
    val dismissButton: Button = objects[5] as Button
    val titleText: TextView = objects[3] as TextView
    val bodyText: TextView = objects[2] as TextView
    val footerText: TextView = objects[1] as TextView
    val cardView: MaterialCardView = objects[0] as MaterialCardView
    val actionButton: Button = objects[4] as Button
    // 0x1 marks the card visibility field, 0x2 the view model, 0x4 a full rebind.
    var dirtyFlags: Long = -1
    /**
     * Carries id 2 and is attached to dismissButton; secondaryClickListener carries id 1 and goes
     * to actionButton. onClick treats both ids alike.
     */
    val primaryClickListener: ClickListenerBinding
    val secondaryClickListener: ClickListenerBinding

    constructor(view: View) : this(view, x_2.mapBindings(view, 6, null, null))

    /**
     * Slot 0 is the cardVisible field registered in executeBindings. Only a whole-value change (i2
     * == 0) marks 0x1 and returns true to request a rebind; any other slot or property id returns
     * false.
     */
    override fun onFieldChange(i: Int, i2: Int, obj: Any?): Boolean {
        if (i != 0) {
            return false
        }
        return if (i2 != 0) {
            false
        } else {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            true
        }
    }

    override fun setVariable(obj: Any?): Boolean {
        setViewModel(obj as ContinuousInterviewUiModel?)
        return true
    }

    fun setViewModel(mainActivityViewModel: ContinuousInterviewUiModel?) {
        viewModel = mainActivityViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * With a null model, a click does nothing.
     */
    override fun onClick(r: View, i: Int) {
        val it = viewModel
        when (i) {
            1 -> it?.onButtonClicked()
            2 -> it?.onButtonClicked()
        }
    }

    override fun executeBindings() {
        var i: Int
        var i2: Int
        var g: String?
        var g2: String?
        var g3: String?
        var g4: String?
        var z: Boolean
        var z2: Boolean
        val j: Long
        var z3 = false
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are updating sets fresh bits and gets its own pass.
        synchronized(this) {
            j = dirtyFlags
            dirtyFlags = 0
        }
        val it = viewModel
        if (j and 7 != 0L) {
            // Model values are read only for 0x2 or 0x4. If only 0x1 is set, for example after
            // cardVisible changed, the else branch zeroes them, but mask 6 below is then 0 and the
            // views keep their text.
            if (j and 6 != 0L) {
                i = it?.startMargin ?: 0
                i2 = it?.endMargin ?: 0
                g = it?.buttonText
                g2 = it?.title
                g3 = it?.footer
                g4 = it?.body
                z = it?.actionVisible ?: false
                z2 = it?.dismissVisible ?: false
            } else {
                i2 = 0
                g = null
                g2 = null
                g3 = null
                g4 = null
                i = 0
                z = false
                z2 = false
            }
            // Registering again on every pass moves the observer to the current model's field. A
            // null model gives null, and the card stays hidden.
            val cardVisible = it?.cardVisible
            updateRegistration(0, cardVisible)
            if (cardVisible?.get() ?: false) {
                z3 = true
            }
        } else {
            i2 = 0
            g = null
            g2 = null
            g3 = null
            g4 = null
            i = 0
            z2 = false
            z = false
        }
        if (j and 4 != 0L) {
            dismissButton.setOnClickListener(this.primaryClickListener)
            actionButton.setOnClickListener(this.secondaryClickListener)
        }
        if (j and 6 != 0L) {
            TripUtils.setTextIfChanged(dismissButton, g)
            UiHelpers.setVisibleOrGone(dismissButton, z2)
            TripUtils.setTextIfChanged(titleText, g2)
            TripUtils.setTextIfChanged(bodyText, g4)
            TripUtils.setTextIfChanged(footerText, g3)
            // End margin from a dimension resource; 0 means no margin.
            val layoutParams = actionButton.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = if (i2 == 0) 0 else actionButton.resources.getDimensionPixelSize(i2)
            // Assigning the params back makes the view apply the new margin.
            actionButton.layoutParams = layoutParams
            // The start margin is a dimension resource as well; 0 means no margin.
            with(UiHelpers) { actionButton.setMarginStartDimen(i) }
            TripUtils.setTextIfChanged(actionButton, g)
            UiHelpers.setVisibleOrGone(actionButton, z)
        }
        if (j and 7 != 0L) {
            UiHelpers.setVisibleOrGone(cardView, z3)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    /**
     * This replaces the flags instead of adding to them. Every mask in executeBindings includes
     * 0x4, so this bit alone rebinds everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4
        }
        requestRebind()
    }

    init {
        dismissButton.tag = null
        titleText.tag = null
        bodyText.tag = null
        footerText.tag = null
        cardView.setTag(null)
        actionButton.tag = null
        setRootTag(r)
        primaryClickListener = ClickListenerBinding(this, 2)
        secondaryClickListener = ClickListenerBinding(this, 1)
        // This runs after the listeners exist, so the first pass can attach them.
        invalidateAll()
    }
}
