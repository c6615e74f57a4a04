/*
 * Binds a payment status screen (a back button, a title and a circular progress indicator under an
 * included toolbar) to an AdyenCreditCardViewModel, and turns back-button taps into a retry of the
 * current payment step. onFieldChange, setViewModel and invalidateAll only set bits in
 * mDirtyFlags. executeBindings later takes and clears those bits to decide which views to refresh.
 * The included toolbar binding receives every invalidate, pending check, lifecycle owner and
 * execute call. The init block runs invalidateAll last, after mCallback3 exists, so the first bind
 * can attach it.
 */
package app.payment8

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.resource.ids.LayoutResourceIds
import app.resource.ids.StringResources
import app.ui.widgets2.ToolbarBinding
import app.installment.UiHelpers
import app.delegate.TripUtils
import callback.ClickHandler
import app.payment7.AdyenCreditCardViewModel
import app.payment7.PaymentStep
import app.payment7.orderPollingCoroutine
import app.payment7.paymentCompletionCoroutine
import androidx.databinding.library.baseAdapters.BR
import app.dispatch3.ClickCallback
import kotlinx.coroutines.launch

/**
 * Slots come from mapBindings: 0 is the CoordinatorLayout, 1 the ConstraintLayout holding the
 * include, 2 the title, 3 the progress indicator, 4 the back button and 5 the included toolbar
 * binding.
 */
class PaymentStatusBinding private constructor(root: View, bindings: Array<Any?>) :
        ProgressToolbarViewBase(root, bindings[4] as ImageButton,
                bindings[2] as TextView, bindings[3] as CircularProgressIndicator, null, bindings[5] as ToolbarBinding), ClickHandler {
    /**
     * Bits by the code: 0x1 error message, 0x2 back-enabled, 0x4 local field 2, 0x8 loading, 0x10
     * view model replaced, 0x20 full invalidate. The initial -1 is replaced when init calls
     * invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val mCallback3: ClickCallback

    constructor(root: View) : this(root, mapBindings(root))

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so only 0x20 is set. Every mask in executeBindings includes
            // 0x20, so all views are refreshed and the click listener is reattached.
            mDirtyFlags = 0x20L
        }
        // The toolbar is invalidated too, so it rebinds in the same pass.
        toolbar!!.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in the toolbar counts as pending for this binding, even when its own flags
        // are zero.
        if (toolbar!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbar!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Called by the binding library when a registered observable changes; localFieldId is the slot
     * given to updateRegistration. Only a BR._all notice marks the view dirty, while a specific
     * property id returns false and schedules nothing. Slot 3 is where executeBindings registers
     * isLoading, hence bit 0x8.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelTitle(fieldId)
            1 -> return onChangeViewModelState(fieldId)
            2 -> return onChangeViewModelFlag(fieldId)
            3 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    fun onChangeViewModelTitle(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelState(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelFlag(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    override fun setVariable(variable: Any?): Boolean {
        return false
    }

    /**
     * Bit 0x10 is in all three field masks, so a new view model re-reads and re-registers every
     * observable: 0x10 & 0x31, 0x10 & 0x32 and 0x10 & 0x38 are all non-zero.
     */
    override fun setViewModel(ViewModel: AdyenCreditCardViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    /**
     * Copies and clears the flags under the lock, so changes arriving while the views update set
     * bits for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var viewModelTitle: String? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: AdyenCreditCardViewModel? = this.viewModel
        var viewModelState: Boolean? = null
        var viewModelFlag: Boolean? = null
        // 0x3b is the union of 0x31, 0x32 and 0x38, so a pass with only bit 0x4 set skips every
        // field read.
        if (dirtyFlags and 0x3bL != 0L) {
            if (dirtyFlags and 0x31L != 0L) {
                var viewModelTitle1: ObservableField<*>? = null
                if (viewModel != null) {
                    viewModelTitle1 = viewModel.errorMessage
                }
                // Moves slot 0's observer to the current errorMessage field, or drops it when
                // there is no view model, so later changes reach onFieldChange with slot 0.
                updateRegistration(0, viewModelTitle1)
                if (viewModelTitle1 != null) {
                    viewModelTitle = viewModelTitle1.get() as String?
                }
            }
            if (dirtyFlags and 0x32L != 0L) {
                var viewModelState1: ObservableField<*>? = null
                if (viewModel != null) {
                    viewModelState1 = viewModel.mutableBackEnabled
                }
                updateRegistration(1, viewModelState1)
                if (viewModelState1 != null) {
                    viewModelState = viewModelState1.get() as Boolean?
                }
            }
            if (dirtyFlags and 0x38L != 0L) {
                var viewModelFlag1: ObservableField<*>? = null
                if (viewModel != null) {
                    viewModelFlag1 = viewModel.isLoading
                }
                updateRegistration(3, viewModelFlag1)
                if (viewModelFlag1 != null) {
                    viewModelFlag = viewModelFlag1.get() as Boolean?
                }
            }
        }
        // Only the 0x20 bit from invalidateAll attaches the listener, so it is set once per full
        // invalidate and not on each field change.
        if (dirtyFlags and 0x20L != 0L) {
            backButton!!.setOnClickListener(mCallback3)
        }
        if (dirtyFlags and 0x32L != 0L) {
            // With no view model, viewModelState stays null and is passed on as null.
            UiHelpers.setVisibleOrGone(backButton!!, viewModelState)
        }
        if (dirtyFlags and 0x31L != 0L) {
            TripUtils.setTextIfChanged(this.titleView, viewModelTitle)
        }
        if (dirtyFlags and 0x38L != 0L) {
            UiHelpers.setVisibleOrGone(progressIndicator, viewModelFlag)
        }
        // Flushes the toolbar's own pending changes as part of this pass.
        toolbar!!.executePendingBindings()
    }

    // Listener Stub Implementations
    override fun onClick(view: View?, callbackId: Int) {
        // localize variables for thread safety
        val viewModel = this.viewModel
        // Before branching, mutableBackEnabled is cleared (it drives the back button's visibility
        // above), loading is set and the payment-check message is shown. Each step then has its
        // own retry path.
        if (viewModel != null) {
            viewModel.mutableBackEnabled.set(false)
            viewModel.isLoading.set(true)
            viewModel.errorMessage.set(viewModel.stringFromResId.getStringResource(StringResources.payment_check))
            when (viewModel.currentStep) {
                PaymentStep.GET_SIGNATURE -> {
                    viewModel.currentStep = PaymentStep.GET_SIGNATURE
                    viewModel.isLoading.set(true)
                    viewModel.errorMessage.set(viewModel.stringFromResId.getStringResource(StringResources.payment_check))
                    // Completion runs in viewModelScope on the view model's IO dispatcher, so it
                    // stays off the main thread and is cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                        paymentCompletionCoroutine(viewModel)
                    }
                }

                PaymentStep.START_PAYMENT -> viewModel.startPayment()
                // actionData must already be set when the step is HANDLE_ACTION; the !! throws
                // NullPointerException otherwise.
                PaymentStep.HANDLE_ACTION -> viewModel.handleAdyenAction(viewModel.actionData!!)
                PaymentStep.POLL_ORDER -> {
                    viewModel.currentStep = PaymentStep.POLL_ORDER
                    viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                        orderPollingCoroutine(0, viewModel)
                    }
                }
            }

        }
    }

    /* flag mapping
        flag 0 (0x1): viewModel.errorMessage
        flag 1 (0x2): viewModel.paymentCompleted
        flag 2 (0x4): toolbar
        flag 3 (0x8): viewModel.isLoading
        flag 4 (0x10): viewModel
        flag 5 (0x20): null
    flag mapping end*/
    companion object {
        /**
         * Describes one include: the view at slot 1 holds the toolbar layout tagged "toolbar", and
         * its binding is stored at slot 5 of the 6-slot array.
         */
        val sIncludes: IncludedLayouts

        init {
            sIncludes = IncludedLayouts(6)
            sIncludes.setIncludes(1,
                    intArrayOf(5),
                    intArrayOf(LayoutResourceIds.toolbar),
                    arrayOf("toolbar"))
        }

        private fun mapBindings(root: View): Array<Any?> {
            // No id map is passed, so every bound view is found through its binding tag.
            return ViewDataBinding.mapBindings(root, 6, sIncludes, null)
        }
    }

    init {
        // The tags used to find views during mapping are cleared once the fields hold the views.
        backButton!!.tag = null
        this.titleView.tag = null
        progressIndicator.tag = null
        if (toolbar != null) {
            setContainedBinding(toolbar)
        }
        val mboundView0 = bindings[0] as CoordinatorLayout
        mboundView0.tag = null
        val mboundView1 = bindings[1] as ConstraintLayout
        mboundView1.tag = null
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root)
        // listeners
        mCallback3 = ClickCallback(6, this)
        // Must come after mCallback3 is assigned, because the 0x20 pass it triggers sets that
        // callback on the back button.
        invalidateAll()
    }
}
