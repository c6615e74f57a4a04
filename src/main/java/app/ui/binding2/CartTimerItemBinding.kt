/*
 * Keeps a cart timer row in step with a SearchResultsCartViewModel through Android data binding.
 * Four observables of the view model are registered under local ids 0 to 3, and each change
 * notification sets one dirty bit; setViewModel sets 0x10 and invalidateAll sets 0x20, and
 * requestRebind then schedules executeBindings. That method takes and clears the flags under the
 * lock, re-reads only the observables that a set bit calls for, and updates only the views those
 * bits govern. Clicks on the container reach onItemClick, which opens the cart while the summary
 * flag is false.
 */
package app.ui.binding2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import app.delegate.TripUtils
import app.event.ConsumableEvent
import app.installment.UiHelpers
import app.searchcart.CartEvent
import app.searchcart.SearchResultsCartViewModel
import app.ui.click.ViewClickListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import de.braberio.cart.ui.CartTimerView

/**
 * Binds the cart timer row to SearchResultsCartViewModel. Local ids 0..3 map to summaryText,
 * totalPrice, cartSync.ttlInSecond and cartSync.timerVisible, and set dirty bits 0x1, 0x2, 0x4
 * and 0x8.
 */
class CartTimerItemBinding private constructor(
    root: View,
    os: Array<Any?>,
) : ViewDataBinding(4, root, null), ViewClickListener {

    // Pending rebinds: 0x1..0x8 observed fields, 0x10 view model, 0x20 everything.
    var dirtyFlags: Long = -1L

    /**
     * Each index points into the array that mapBindings fills from the layout's seven tagged
     * views.
     */
    val container: LinearLayout = os[1] as LinearLayout
    val progressIndicator: CircularProgressIndicator = os[4] as CircularProgressIndicator
    val titleText: TextView = os[3] as TextView
    val contentLayout: ConstraintLayout = os[0] as ConstraintLayout
    val countdownLabel: TextView = os[5] as TextView
    val subtitleText: TextView = os[2] as TextView
    val timerView: CartTimerView = os[6] as CartTimerView

    val clickListener = ClickListener(1, 4, this)

    @JvmField
    var viewModel: SearchResultsCartViewModel? = null


    /**
     * Runs after all view fields are assigned. Its invalidateAll call replaces the initial -1 with
     * 0x20, so the first pass binds every view.
     */
    init {
        container.tag = null
        progressIndicator.tag = null
        titleText.tag = null
        contentLayout.tag = null
        countdownLabel.tag = null
        subtitleText.tag = null
        timerView.tag = null
        setRootTag(root)
        invalidateAll()
    }
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 7, null, null))

    /**
     * Only field id 0, a whole-value change, marks a bit and returns true. Local id 0 ends in
     * onChangeTimerState and bit 0x1, id 1 in 0x2, id 2 in 0x4, and id 3 in 0x8.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, target: Any?): Boolean = when  (localFieldId) {
        0 -> {
            target as ObservableBoolean?
            onChangeTimerState(fieldId)
        }
        1 -> {
            target as ObservableField<*>?
            onChangeTimerVisibility(fieldId)
        }
        2 -> {
            target as ObservableField<*>?
            onChangeTimerTtl(fieldId)
        }
        3 -> {
            target as ObservableBoolean?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or  0x8L                                       }
                true
            } else {
                false
            }
        }
        else -> false
    }

    /**
     * Always false, so the view model can be attached only through setViewModel.
     */
    override fun setVariable(target: Any?): Boolean = false

    fun onChangeTimerTtl(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> synchronized(this) {
                dirtyFlags =  dirtyFlags or 0x4L                                      }
            else -> return false
        }
        return true
    }

    fun onChangeTimerState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> synchronized(this) {
                dirtyFlags =  dirtyFlags or 0x1L                                      }
            else -> return false
        }
        return true
    }

    fun onChangeTimerVisibility(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> synchronized(this) {
                dirtyFlags =  dirtyFlags or  0x2L                                              }
            else -> return false
        }
        return true
    }

    /**
     * Bit 0x10 makes the next pass re-read and re-register every observable of the new view model.
     */
    fun setViewModel(viewModel: SearchResultsCartViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags =  dirtyFlags or 0x10L                                       }
        notifyPropertyChanged(3)
        requestRebind()
    }


    /**
     * Taking and zeroing the flags under the lock means that changes arriving during binding set
     * bits for the next pass instead of being lost.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this@CartTimerItemBinding.dirtyFlags
            this@CartTimerItemBinding.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        var summaryTextValue = false
        var totalPriceValue: CharSequence? = null
        val ttlInSecond: Long
        val disclaimerVisible: Boolean
        val disclaimerHidden: Boolean
        val summaryTextHidden: Boolean
        // Each mask is a field's own bit plus 0x10 and 0x20. For example, when only ttlInSecond
        // changed the flags are 0x4: 0x3c and 0x34 match, so the TTL is re-read. 0x38, 0x31 and
        // 0x32 do not match, so the visibility, summary and price views are left alone even though
        // their locals hold defaults.
        if ((0x3fL and dirtyFlags) != 0L) {
            if ((0x3cL and dirtyFlags) != 0L) {
                val vmCartSync = viewModel?.cartSync
                if ((0x34L and dirtyFlags) != 0L) {
                    val vmCartSyncDisclaimer = vmCartSync?.ttlInSecond
                    // Registering whichever observable the current view model holds moves the
                    // listener to it after a view model swap.
                    updateRegistration(2, vmCartSyncDisclaimer)
                    ttlInSecond = vmCartSyncDisclaimer?.get() ?: 0L
                } else {
                    ttlInSecond = 0L
                }
                if ((0x38L and dirtyFlags) != 0L) {
                    val vmCartSyncDisclaimerVisible = vmCartSync?.timerVisible
                    updateRegistration(3, vmCartSyncDisclaimerVisible)
                    disclaimerVisible = vmCartSyncDisclaimerVisible?.get() ?: false
                    disclaimerHidden = !disclaimerVisible
                } else {
                    disclaimerVisible = false
                    disclaimerHidden = false
                }
            } else {
                ttlInSecond = 0L
                disclaimerVisible = false
                disclaimerHidden = false
            }
            if ((0x31L and dirtyFlags) != 0L) {
                val vmSummaryText = viewModel?.summaryText
                updateRegistration(0, vmSummaryText)
                if (vmSummaryText != null) {
                    summaryTextValue = vmSummaryText.get()
                }
                // summaryTextValue stays false when there is no observable, so a null view model
                // shows the title and subtitle and hides the progress indicator.
                summaryTextHidden = !summaryTextValue
            } else {
                summaryTextHidden = false
            }
            if ((0x32L and dirtyFlags) != 0L) {
                val vmTotalPrice = viewModel?.totalPrice
                updateRegistration(1, vmTotalPrice)
                if (vmTotalPrice != null) {
                    totalPriceValue = vmTotalPrice.get()
                }
            }
        } else {
            ttlInSecond = 0L
            disclaimerVisible = false
            disclaimerHidden = false
            summaryTextHidden = false
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            container.setActivated(summaryTextValue)
            UiHelpers.setVisibleOrGone(progressIndicator, summaryTextValue)
            UiHelpers.setVisibleOrGone(titleText, summaryTextHidden)
            UiHelpers.setVisibleOrGone(subtitleText, summaryTextHidden)
        }
        // The listener is attached only on a full rebind, such as the one invalidateAll requests
        // from init.
        if ((dirtyFlags and 0x20L) != 0L) {
            container.setOnClickListener(this.clickListener)
        }
        if ((dirtyFlags and 0x38L) != 0L) {

            // The countdown label and the timer view always show opposite states of timerVisible.
            UiHelpers.setVisibleOrGone(countdownLabel, disclaimerHidden)
            UiHelpers.setVisibleOrGone(timerView, disclaimerVisible)
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            TripUtils.setTextIfChanged(subtitleText, totalPriceValue)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            timerView.setTtlInSecond(ttlInSecond)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags =  0x20L                                  }
        requestRebind()
    }


    /**
     * Nothing happens without a view model. The OpenCart event is posted only while summaryText is
     * false, which is when the progress indicator is hidden.
     */
    override fun onItemClick(v: View, position: Int) {
        val vm = viewModel ?: return
        if (!vm.summaryText.get()) {
            vm.events.setValue(ConsumableEvent(CartEvent.OpenCart))
        }
    }

}
