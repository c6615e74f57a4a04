/*
 * Binds a Satispay processing screen (back button, title, circular progress indicator and an
 * included toolbar) to a SatispayPayViewModel, and routes back-button taps to a retry of whichever
 * step pollState names. onFieldChange and setViewModel only OR bits into mDirtyFlags.
 * executeBindings takes and clears those bits, reading statusFlows for the title, pollFlows for
 * the back button and signatureFlows for the progress indicator. includedBinding receives every
 * invalidate, pending check, lifecycle owner and execute call. The init block assigns mCallback2
 * before invalidateAll so the first pass can attach it.
 */
package app.payment8

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LifecycleOwner
import androidx.databinding.library.baseAdapters.BR
import callback.ClickHandler
import app.delegate.TripUtils
import app.dispatch3.ClickCallback
import app.installment.UiHelpers
import app.payment.adyen2.PaymentStep as SatispayPayStep
import app.payment.satispay.SatispayPayViewModel
import app.resource.ids.LayoutResourceIds
import app.resource.ids.StringResources
import app.ui.widgets2.ToolbarBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch

/**
 * Slots: 0 is the ConstraintLayout holding the include, 1 the title, 2 the progress indicator, 3
 * the back button and 4 the toolbar binding.
 */
class ProcessingPaymentBinding private constructor(root: View, bindings: Array<Any?>) :
    ProgressToolbarBindingBase(root, bindings[3] as ImageButton, bindings[1] as TextView,
            bindings[2] as CircularProgressIndicator, null, bindings[4] as ToolbarBinding), ClickHandler {
    /**
     * Bits by the code: 0x1 title, 0x2 back visibility, 0x4 local field 2, 0x8 progress, 0x10 view
     * model replaced, 0x20 full invalidate. The initial -1 is replaced in init.
     */
    var mDirtyFlags: Long = -1
    val mCallback2: ClickCallback

    constructor(root: View) : this(root, mapBindings(root))

    override fun invalidateAll() {
        synchronized(this) {
            // Setting only 0x20 is enough, because 0x20 is part of every mask checked in
            // executeBindings.
            mDirtyFlags = 0x20L
        }
        includedBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * Returns true when either this binding's flags or the toolbar binding have work left.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (includedBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

     override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includedBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only a BR._all notice marks work; any other property id returns false. Slot 3 matches the
     * registration of signatureFlows in executeBindings, hence bit 0x8.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelTitle(fieldId)
            }
            1 -> {
                return onChangeViewModelState(fieldId)
            }
            2 -> {
                return onChangeViewModelFlag(fieldId)
            }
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

    override fun setVariable(variable: Any?): Boolean  {
        return false
    }

    /**
     * Bit 0x10 forces all three observables to be re-read and re-registered against the new view
     * model.
     */
    override fun setViewModel(ViewModel: SatispayPayViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

     /**
      * Flags are taken and zeroed under the lock, so updates made during this pass are kept for
      * the next one.
      */
     override fun executeBindings() {
        var dirtyFlags: Long = 0
        var viewModelTitle: String? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModel = this.viewModel
        // These default to false, so with no view model both the back button and the progress
        // indicator receive false.
        var viewModelState = false
        var viewModelFlag = false


        // 0x3b covers 0x31, 0x32 and 0x38, and bit 0x4 alone skips all field reads. For example, a
        // pollFlows change gives 0x2, which matches only 0x32, so only the back button is
        // refreshed.
        if (dirtyFlags and 0x3bL != 0L) {


            if (dirtyFlags and 0x31L != 0L) {
                    var viewModelTitle1: ObservableField<*>? = null
                    if (viewModel != null) {
                        viewModelTitle1 = viewModel.statusFlows

                    }
                    // Re-points slot 0's observer at the current statusFlows, or removes it when
                    // there is no view model.
                    updateRegistration(0, viewModelTitle1)

                    if (viewModelTitle1 != null) {
                        viewModelTitle = viewModelTitle1.get() as String?
                    }
            }

            if (dirtyFlags and 0x32L != 0L) {
                    var viewModelState1: ObservableBoolean? = null
                    if (viewModel != null) {
                        viewModelState1 = viewModel.pollFlows

                    }
                    updateRegistration(1, viewModelState1)

                    if (viewModelState1 != null) {
                        viewModelState = viewModelState1.get()
                    }
            }

            if (dirtyFlags and 0x38L != 0L) {
                    var viewModelFlag1: ObservableBoolean? = null
                    if (viewModel != null) {
                        viewModelFlag1 = viewModel.signatureFlows

                    }
                    updateRegistration(3, viewModelFlag1)

                    if (viewModelFlag1 != null) {
                        viewModelFlag = viewModelFlag1.get()
                    }
            }
        }

        // The listener is attached only on a full invalidate, not on field changes.
        if (dirtyFlags and 0x20L != 0L) {

            this.backButton.setOnClickListener(mCallback2);
        }
        if (dirtyFlags and 0x32L != 0L) {

            UiHelpers.setVisibleOrGone(this.backButton, viewModelState);
        }

        if (dirtyFlags and 0x31L != 0L) {
            TripUtils.setTextIfChanged(this.titleView, viewModelTitle)
        }
        if (dirtyFlags and 0x38L != 0L) {

            UiHelpers.setVisibleOrGone(this.progressIndicator, viewModelFlag);
        }
        // The toolbar's pending changes are flushed as part of this pass.
        this.includedBinding!!.executePendingBindings()
    }
    // Listener Stub Implementations
     override fun onClick(view: View?, callbackId: Int) {
        // localize variables for thread safety

        val viewModel= this.viewModel
        // A tap with no view model does nothing. Otherwise polling re-checks the payment, the
        // signature step retries, and a processing step shows the payment-check error before
        // switching to polling.
        if (viewModel != null) {

            when(viewModel.pollState){
                SatispayPayStep.POLL_ORDER -> viewModel.pollOrderUiModel.checkPayment()
                SatispayPayStep.GET_SIGNATURE -> viewModel.signatureUiModel.retry()
                SatispayPayStep.PROCESS_PAYMENT -> {
                    viewModel.satispayPayUiModel.apply {
                        isLoading.set(false)
                        isErrorVisible.set(true)
                        errorMessage.set(getStringFromResId.getStringResource(StringResources.payment_check))

                        isErrorVisible.set(true)
                        errorMessage.set(getStringFromResId.getStringResource(StringResources.payment_check))

                        // Runs on the ui model's scope with its IO dispatcher. Once isProcessing
                        // is true, later launches do nothing here, and because pollState has
                        // become POLL_ORDER, the next tap takes the checkPayment branch.
                        scope.launch(ioDispatcher) {

                            if (!isProcessing) {
                                isProcessing = true
                                viewModel.pollState = SatispayPayStep.POLL_ORDER
                                viewModel.pollOrderUiModel.startPolling()
                            }
                        }
                    }
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1): viewModel.title
        flag 1 (0x2): viewModel.loading
        flag 2 (0x4): toolbar
        flag 3 (0x8): viewModel.flag
        flag 4 (0x10): viewModel
        flag 5 (0x20): null
    flag mapping end*/
    companion object {
         val sIncludes: IncludedLayouts

        init {
            // Five slots: the view at slot 0 contains the toolbar include, whose binding goes to
            // slot 4.
            sIncludes = IncludedLayouts(5)
            sIncludes.setIncludes(0,
                intArrayOf(4),
                intArrayOf(LayoutResourceIds.toolbar),
                arrayOf("toolbar"))
        }

        private fun mapBindings(root: View): Array<Any?> {
            // With no id map, views are matched only by their binding tags.
            return ViewDataBinding.mapBindings(root, 5, sIncludes, null)
        }
    }
    init {
        this.backButton.tag = null
        this.titleView.tag = null
        this.progressIndicator.tag = null
        // Makes the toolbar binding a child of this one.
        setContainedBinding(includedBinding)
        val mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.tag = null
        // Registers this binding on the root view.
        setRootTag(root)
        // listeners
        mCallback2 = ClickCallback(6, this)
        // mCallback2 is already assigned here, so the 0x20 pass can set it on the back button.
        invalidateAll()
    }
}
