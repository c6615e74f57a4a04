/*
 * Binds a ZenleRio payment form (an Adyen component view, a submit button and an included toolbar)
 * to a ZenleRioInputViewModel. The button's enabled state follows the view model's isButtonEnabled
 * through a dirty-bit cycle: onFieldChange and setViewModel OR bits into mDirtyFlags, and
 * executeBindings takes and clears them. invalidateAll also sets the bit that attaches the click
 * listener. A tap records an analytics event and posts the selected payment method to the view
 * model's live data. The toolbar binding, held as componentState, receives every invalidate,
 * pending check, lifecycle owner and execute call.
 */
package app.payment8

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.components.core.paymentmethod.MBWayPaymentMethod
import com.adyen.checkout.ui.core.AdyenComponentView
import callback.ClickHandler
import app.resource.ids.LayoutResourceIds
import app.payment.res.ViewIds
import app.payment.method.PaymentMethodType
import app.dispatch3.ClickCallback
import app.zenlerio.ZenleRioPaymentMethodHolder
import app.zenlerio.ZenleRioInputViewModel
import app.events2.MultiTypeHolder
import androidx.lifecycle.MutableLiveData
import androidx.databinding.library.baseAdapters.BR
import app.event.ConsumableEvent
import app.ui.widgets2.ToolbarBinding

/**
 * Slots: 0 is the LinearLayout, 1 the submit button, 2 the toolbar binding and 3 the Adyen
 * component view, found by id.
 */
class ZenlerioPaymentBinding private constructor(root: View, bindings: Array<Any?>) :
    SubmitButtonBinding(null, root, bindings[1] as Button, bindings[3] as AdyenComponentView,
            bindings[2] as ToolbarBinding), ClickHandler {
    /**
     * Bits by the code: 0x1 button enabled, 0x2 local field 1, 0x4 view model replaced, 0x8 full
     * invalidate. The initial -1 is replaced in init.
     */
    var mDirtyFlags: Long = -1
    val mCallback10: ClickCallback

    constructor(root: View) : this(root, mapBindings(root))

    override fun invalidateAll() {
        synchronized(this) {
            // Only 0x8 is set, and it is in both masks used by executeBindings, so the button
            // state and listener are both refreshed.
            mDirtyFlags = 0x8L
        }
        componentState!!.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (componentState!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        componentState!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Slot 0 is where executeBindings registers isButtonEnabled, so its BR._all notice sets bit
     * 0x1. Other property ids return false.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelFlag(fieldId)
            1 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    fun onChangeViewModelFlag(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variable: Any?): Boolean {
        return false
    }

    /**
     * Bit 0x4 falls inside mask 0xd, so a new view model re-reads isButtonEnabled and moves the
     * observer to it.
     */
    override fun setViewModel(ViewModel: ZenleRioInputViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    /**
     * Flags are taken and zeroed under the lock, so updates made during this pass stay set for the
     * next one.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelFlag = false
        val viewModel: ZenleRioInputViewModel? = this.viewModel
        // 0xd is 0x8 | 0x4 | 0x1: a full invalidate, a new view model or an isButtonEnabled
        // change. With no view model the value stays false, so the button is disabled.
        if (dirtyFlags and 0xdL != 0L) {
            var viewModelFlag1: ObservableBoolean? = null
            if (viewModel != null) {
                viewModelFlag1 = viewModel.isButtonEnabled

            }
            // Registers slot 0 on the current isButtonEnabled, or removes the observer when
            // viewModel is null.
            updateRegistration(0, viewModelFlag1)

            if (viewModelFlag1 != null) {
                viewModelFlag = viewModelFlag1.get()
            }
        }
        // Only a full invalidate attaches the listener.
        if (dirtyFlags and 0x8L != 0L) {
            this.submitButton.setOnClickListener(mCallback10)
        }

        if (dirtyFlags and 0xdL != 0L) {
            this.submitButton.isEnabled = viewModelFlag
        }
        // Flushes the toolbar's pending changes as part of this pass.
        componentState!!.executePendingBindings()
    }

    // Listener Stub Implementations
    override fun onClick(view: View?, callbackId: Int) {
        // localize variables for thread safety
        val viewModel = this.viewModel
        // A tap with no view model is ignored. Otherwise the event carries the ADYEN_ZENLERIO key
        // and name. eventSource must already hold an MBWayPaymentMethod, since the !! throws on
        // null, and liveData must be a MutableLiveData for the cast. postValue lets this run off
        // the main thread, and observers receive the value on the main thread.
        if (viewModel != null) {
            viewModel.analytics.track(MultiTypeHolder(PaymentMethodType.ADYEN_ZENLERIO.key, PaymentMethodType.ADYEN_ZENLERIO.name))
            (viewModel.liveData as MutableLiveData<Any?>).postValue(ConsumableEvent(ZenleRioPaymentMethodHolder((viewModel.eventSource.get() as MBWayPaymentMethod?)!!)))
        }
    }

    /* flag mapping
        flag 0 (0x1): viewModel.isButtonEnabled
        flag 1 (0x2): toolbar
        flag 2 (0x4): viewModel
        flag 3 (0x8): null
    flag mapping end*/
    companion object {
        val sIncludes: IncludedLayouts
        val sViewsWithIds: SparseIntArray

        init {
            // Four slots: the view at slot 0 holds the toolbar include, whose binding is stored at
            // slot 2.
            sIncludes = IncludedLayouts(4)
            sIncludes.setIncludes(0,
                intArrayOf(2),
                intArrayOf(LayoutResourceIds.toolbar),
                arrayOf("toolbar"))
            sViewsWithIds = SparseIntArray()
            // The component view has no binding tag, so it is found by its id and placed at slot
            // 3.
            sViewsWithIds.put(ViewIds.fami_zenlerio_view, 3)
        }

        private fun mapBindings(root: View): Array<Any?> {
            return ViewDataBinding.mapBindings(root, 4, sIncludes, sViewsWithIds)
        }
    }

    init {
        this.submitButton.tag = null
        if (componentState != null) {
            setContainedBinding(componentState)
        }

        val mboundView0 = bindings[0] as LinearLayout
        mboundView0.tag = null

        // Registers this binding on the root view.
        setRootTag(root)
        // listeners
        mCallback10 = ClickCallback(6, this)
        // mCallback10 is assigned just above, so the 0x8 pass this triggers can attach it to the
        // submit button.
        invalidateAll()
    }
}
