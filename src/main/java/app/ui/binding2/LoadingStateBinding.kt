/*
 * Binds a SearchResultsCartViewModel to a cart bar of six mapped views: a busy flag drives the
 * progress indicator, the hint, the subtitle and the container's activated state, and three
 * observable fields fill the subtitle text, the action's content description and the action text.
 * Two click listeners turn taps into cart events. Every change takes one path: onFieldChange,
 * setViewModel or invalidateAll ORs bits into dirtyFlags under the object's lock and asks for a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views whose
 * masks match. Observers on the view model are registered only inside executeBindings, so a view
 * model written straight to the field is neither watched nor shown until a pass that carries bit
 * 16 or 32.
 */
package app.ui.binding2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.delegate.TripUtils
import app.event.ConsumableEvent
import app.installment.UiHelpers
import callback.ClickListener
import app.searchcart.CartAction
import app.searchcart.CartEvent
import app.searchcart.SearchResultsCartViewModel
import app.ui.click.ViewClickListener
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Bit 0 tracks summaryText (the cart is busy), bit 1 selectionText, bit 2 selectedSearchText and bit 3 actionText. 16 marks a
 * new view model and 32 a full rebind. The 4 passed to the superclass equals the registration
 * slots 0 to 3.
 */
class LoadingStateBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(4, root, null), ViewClickListener {
    /**
     * Read by onItemClick and executeBindings. Assign it through setViewModel, because writing the
     * field alone sets no dirty bit and requests no rebind.
     */
    @JvmField
    var viewModel: SearchResultsCartViewModel? = null
    /**
     * Built with id 2 in init, so a tap on actionView reaches the CartAction branch of
     * onItemClick.
     */
    @JvmField
    val actionClickListener: ClickListener
    @JvmField
    val actionView: TextView
    @JvmField
    val container: LinearLayout
    /**
     * Built with id 1 in init, so a tap on the container reaches the OpenCart branch of
     * onItemClick.
     */
    @JvmField
    val containerClickListener: ClickListener
    @JvmField
    val contentLayout: ConstraintLayout
    @JvmField
    val hintView: TextView
    @JvmField
    val progressIndicator: CircularProgressIndicator
    @JvmField
    val subtitleView: TextView
    /**
     * Changed under synchronized(this) by the change handlers. This keeps bits ORed in from
     * observer callbacks from being lost against the snapshot-and-clear in executeBindings.
     */
    @JvmField
    var dirtyFlags = 0L

    init {
        // mapBindings fills the array by position: 0 is the root ConstraintLayout, 1 the
        // container, 2 the subtitle, 3 the hint, 4 the progress indicator and 5 the action text.
        // Each cast throws if the layout puts another view type at that index.
        val linearLayout = bindings[1] as LinearLayout
        val circularProgressIndicator = bindings[4] as CircularProgressIndicator
        val textView1 = bindings[3] as TextView
        val layout = bindings[0] as ConstraintLayout
        val textView2 = bindings[2] as TextView
        val textView3 = bindings[5] as TextView
        container = linearLayout
        progressIndicator = circularProgressIndicator
        hintView = textView1
        contentLayout = layout
        subtitleView = textView2
        actionView = textView3
        dirtyFlags = -1L
        // Each view's tag is cleared once mapBindings has found the view, and setRootTag then ties
        // the root view to this binding.
        linearLayout.setTag(null)
        circularProgressIndicator.setTag(null)
        textView1.setTag(null)
        layout.setTag(null)
        textView2.setTag(null)
        textView3.setTag(null)
        setRootTag(root)
        this.actionClickListener = ClickListener(2, 4, this)
        this.containerClickListener = ClickListener(1, 4, this)
        // Sets the flags to 32 and requests the first rebind, which registers all four observables
        // and attaches both click listeners.
        invalidateAll()
    }

    /**
     * ViewDataBinding calls this when the observable in slot fieldId changes, and returning true
     * makes the library schedule a rebind. Slots 0 to 3 mark bits 1, 2, 4 and 8 in order. For
     * example, a change in slot 2 (collapsedText) sets bit 4, so only the content description is
     * refreshed. A localId other than 0 marks nothing and returns false.
     */
    override fun onFieldChange(fieldId: Int, localId: Int, observable: Any?): Boolean {
        return when (fieldId) {
            0 -> {
                observable as ObservableBoolean?
                onChangeTitleText(localId)
            }
            1 -> {
                observable as ObservableField<*>?
                onChangeProgressState(localId)
            }
            2 -> {
                observable as ObservableField<*>?
                onChangeActionLabel(localId)
            }
            3 -> {
                observable as ObservableField<*>?
                val result = (localId == 0)
                if (result) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 8L
                    }
                }
                result
            }
            else -> false
        }
    }

    /**
     * Returns false for any value, so the view model reaches this binding only through
     * setViewModel or the field.
     */
    override fun setVariable(value: Any?) = false

    /**
     * Handles slot 2 (collapsedText) by marking bit 4. Like the other two helpers, it marks its
     * bit only for id 0 and returns false for any other id.
     */
    fun onChangeActionLabel(id: Int): Boolean {
        val result = id == 0
        if (result) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return result
    }

    /**
     * Handles slot 0 (summaryText) by marking bit 1, the bit behind the loading visibility block.
     */
    fun onChangeTitleText(id: Int): Boolean {
        val result = id == 0
        if (result) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return result
    }

    /**
     * Handles slot 1 (totalPrice) by marking bit 2, which refreshes only the subtitle text.
     */
    fun onChangeProgressState(id: Int): Boolean {
        val result = id == 0
        if (result) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return result
    }

    /**
     * Bit 16 is part of every field mask, so a new view model, or null, re-reads and re-registers
     * all four observables on the next pass. The click listeners (bit 32) are left as they are.
     * notifyPropertyChanged(3) reports the change to callbacks added on this binding.
     */
    fun setViewModel(value: SearchResultsCartViewModel?) {
        this.viewModel = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    // Positions match the ids given to the click listeners above.
    override fun onItemClick(v: View, position: Int) {
        // A container click emits CartEvent.OpenCart only while summaryText is false, so taps during loading are
        // dropped. The action emits CartAction only while actionState.enabled is true. Other
        // positions and a null view model do nothing.
        when (position) {
            1 -> {
                // The field is read once, so the null check and the emit act on the same instance.
                val localViewModel = this.viewModel
                if (localViewModel != null && !localViewModel.summaryText.get()) {
                    localViewModel.events.setValue(ConsumableEvent(CartEvent.OpenCart))
                }
            }
            2 -> {
                val localViewModel = this.viewModel
                if (localViewModel != null && localViewModel.actionState.enabled) {
                    localViewModel.events.setValue(ConsumableEvent(CartAction))
                }
            }
        }
    }

    /**
     * Snapshots and clears dirtyFlags in one locked step. Bits set by a change that arrives while
     * views are being updated therefore stay pending for the next pass instead of being wiped.
     */
    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val localViewModel = this.viewModel
        // These defaults stand in for a null view model or observable. With a null view model and
        // bit 16, loading stays false and notLoading becomes true.
        var loading = false
        var actionText: String? = null
        var notLoading = false
        var subtitle: CharSequence? = null
        var actionDescription: String? = null
        // Each mask is a field's own bit plus 48: 49 for summaryText, 50 for totalPrice, 52 for
        // collapsedText and 56 for cartTitle. For example, flags 2 refresh only the subtitle
        // text.
        if ((flags and 63L) != 0L) {
            if ((flags and 49L) != 0L) {
                val loadingCondition = localViewModel?.summaryText
                // updateRegistration moves the slot 0 observer to the new observable, or drops it
                // when given null, so a replaced view model stops being watched.
                updateRegistration(0, loadingCondition)
                if (loadingCondition != null) {
                    loading = loadingCondition.get()
                }
                notLoading = !loading
            }
            if ((flags and 50L) != 0L) {
                val subtitleField = localViewModel?.totalPrice
                updateRegistration(1, subtitleField)
                subtitle = subtitleField?.get()
            }
            if ((flags and 52L) != 0L) {
                val descriptionField = localViewModel?.collapsedText
                updateRegistration(2, descriptionField)
                actionDescription = descriptionField?.get()
            }
            if ((flags and 56L) != 0L) {
                val actionTextField = localViewModel?.cartTitle
                updateRegistration(3, actionTextField)
                actionText = actionTextField?.get()
            }
        }
        // Example: summaryText true gives loading true, so the container is activated and the
        // progress indicator is shown while the hint and subtitle are hidden. A false value
        // inverts all four.
        if ((flags and 49L) != 0L) {
            container.setActivated(loading)
            UiHelpers.setVisibleOrGone(progressIndicator, loading)
            UiHelpers.setVisibleOrGone(hintView, notLoading)
            UiHelpers.setVisibleOrGone(subtitleView, notLoading)
        }

        // Listeners are attached only on the initial full rebind.
        if ((flags and 32L) != 0L) {
            container.setOnClickListener(containerClickListener)
            actionView.setOnClickListener(actionClickListener)
        }
        if ((flags and 50L) != 0L) {
            TripUtils.setTextIfChanged(subtitleView, subtitle)
        }
        if ((flags and 52L) != 0L && ViewDataBinding.SDK_INT >= 4) {
            actionView.setContentDescription(actionDescription)
        }
        if ((flags and 56L) != 0L) {
            TripUtils.setTextIfChanged(actionView, actionText)
        }
    }

    /**
     * True whenever any bit is set, including the gap between setViewModel and the next
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs, so pending bits are replaced by 32. Because 32 is in every mask,
     * this still refreshes every view and also re-attaches both listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * The count of 6 matches the indices 0 to 5 that init reads.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 6, null, null))
}
