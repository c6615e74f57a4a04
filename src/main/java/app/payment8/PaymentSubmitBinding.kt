/*
 * Presents a GooglePayPaymentViewModel, held in statusState, through a title, a close button, a
 * progress indicator and an included toolbar. A close-button click retries the signature step,
 * resubmits or continues the payment, or restarts polling, depending on currentStep. Changes are
 * first recorded as bits in mDirtyFlags. executeBindings then reads paymentStateSource,
 * pollStateSource and signatureStateSource as their bits require, writes the three views, and
 * flushes the toolbar binding. Bit 0x20 (full rebind) and bit 0x10 (new model) refresh everything,
 * while a single observable's bit refreshes only its own view.
 */
package app.payment8

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.dispatch3.ClickCallback
import app.googlepay2.GooglePayPaymentViewModel
import app.googlepay2.AdyenGooglePayPayViewModel as PayUiModel
import app.googlepay2.ConditionGroup as PaymentSubmitFlag
import app.payment.adyen2.PaymentAction as PaymentSubmitState
import app.googlepay2.PaymentSubmitStep
import app.googlepay2.SubmitGooglePayPaymentJob
import app.installment.UiHelpers
import app.resource.ids.LayoutResourceIds
import app.resource.ids.StringResources
import app.ui.widgets2.ToolbarBinding
import callback.ClickHandler
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch
import app.delegate.TripUtils

class PaymentSubmitBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : StatusBinding(
    view,
    bindings[3] as ImageButton,
    bindings[1] as TextView,
    bindings[2] as CircularProgressIndicator,
    null,
    bindings[4] as ToolbarBinding
), ClickHandler {

    // Bits 0x1 to 0x8: observed fields 0 to 3, 0x10: view model, 0x20: full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mCallback: ClickCallback

    /**
     * The public constructor. mapBindings returns the five slots the private constructor casts,
     * with the toolbar include placed in slot 4.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 5, INCLUDES, null))

    /**
     * The super fields exist before this block runs. mapBindings found the views by their tags,
     * and those tags are cleared here once the views have been located.
     */
    init {
        super.closeButton.setTag(null)
        super.titleView.setTag(null)
        super.progressView.setTag(null)
        setContainedBinding(this.holder)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(view)
        mCallback = ClickCallback(6, this)
        invalidateAll()
    }

    override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        sourceId: Any?
    ): Boolean {
        // Slot 0 is paymentStateSource (title text), slot 1 is pollStateSource (close button),
        // slot 2 is the toolbar, and slot 3 is signatureStateSource (progress view). A true result
        // asks the base class for a rebind, and an unknown slot returns false.
        when (localFieldId) {
            0 -> {
                sourceId as ObservableField<*>?
                return onChangeModelText(fieldId)
            }
            1 -> {
                sourceId as ObservableBoolean?
                return onChangeModelLoading(fieldId)
            }
            2 -> {
                sourceId as ToolbarBinding?
                return onChangeToolbar(fieldId)
            }
            3 -> {
                sourceId as ObservableBoolean?
                if (fieldId == 0) {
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

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        holder.setLifecycleOwner(owner)
    }

    override fun setVariable(value: Any?): Boolean {
        return false
    }

    /**
     * Replacing or nulling the model sets 0x10. With null, every observable is unregistered on the
     * next pass, the title is cleared, and false is passed for both visibilities.
     */
    override fun setStatusState(googleViewModel: GooglePayPaymentViewModel?) {
        this.statusState = googleViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    fun onChangeToolbar(flags: Int): Boolean {
        when (flags) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            else -> return false
        }
    }

    fun onChangeModelLoading(flags: Int): Boolean {
        when (flags) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            else -> return false
        }
    }

    fun onChangeModelText(flags: Int): Boolean {
        when (flags) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Without a statusState the click does nothing. Steps not named below are ignored.
     */
    override fun onClick(view: View?, sourceId: Int) {
        val logPayment: GooglePayPaymentViewModel = this.statusState ?: return
        when (logPayment.currentStep) {
            PaymentSubmitStep.GET_SIGNATURE -> {
                logPayment.signatureUiModel.retry()
            }
            PaymentSubmitStep.PROCESS_PAYMENT -> {
                val payment: PayUiModel = logPayment.adyenGooglePayPayUiModel

                // isError is cleared, loading is set and the payment_check text is shown before
                // the state check, so both payment branches start from the same state.
                payment.isError.set(false)
                val loadingState: ObservableBoolean = payment.isLoading
                loadingState.set(true)
                val errorMessage: ObservableField<String> = payment.errorMessage
                val errorText = payment.getStringFromResId
                val errorString: String? = errorText.getStringResource(id = StringResources.payment_check)
                errorMessage.set(errorString)
                when (payment.state) {
                    PaymentSubmitState.START_PAYMENT -> {
                        loadingState.set(true)
                        errorMessage.set(errorText.getStringResource(id = StringResources.payment_check))
                        // The job receives the payment model and runs as the coroutine body in
                        // that model's scope on its IO dispatcher.
                        val swishJob = SubmitGooglePayPaymentJob(model = payment)
                        payment.coroutineScope.launch(payment.ioDispatcher, block = swishJob)
                    }
                    PaymentSubmitState.TAKE_ADYEN_ACTION -> {
                        // adyenActionDetails must be non-null in this state, or the !! throws
                        // NullPointerException.
                        payment.handleAdyenAction(adyenActionDetails = payment.adyenActionDetails!!)
                    }
                }
            }
            PaymentSubmitStep.POLL_ORDER -> {
                logPayment.pollOrderUiModel.startPolling()
            }
        }
    }

    /**
     * On the first pass the flags hold 0x20, which matches every mask. Every observable is
     * therefore registered, every view is written, and the click listener is attached.
     */
    override fun executeBindings() {
        var currentDirty: Long
        synchronized(this) {
            currentDirty = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // These defaults are what the views receive when statusState is null or an observable is
        // missing.
        val itemState: GooglePayPaymentViewModel? = this.statusState
        var signatureStatus: Boolean = false
        var textValue: String? = null
        var signatureVisible: Boolean = false
        var pollStatus: PaymentSubmitFlag? = null
        if ((currentDirty and 0x3bL) != 0L) {
            if ((currentDirty and 0x31L) != 0L) {
                val signatureValidNullable = itemState?.paymentStateSource
                super.updateRegistration(0, signatureValidNullable)
                textValue = signatureValidNullable?.get() as String?
            }
            if ((currentDirty and 0x32L) != 0L) {
                val signatureErrorNullable = itemState?.pollStateSource
                super.updateRegistration(1, signatureErrorNullable)
                signatureStatus = signatureErrorNullable?.get() ?: false
            }
            if ((currentDirty and 0x38L) != 0L) {
                pollStatus = itemState?.signatureStateSource
                super.updateRegistration(3, pollStatus)
                signatureVisible = pollStatus?.get() ?: false
            }
        }
        if ((currentDirty and 0x20L) != 0L) {
            super.closeButton.setOnClickListener(this.mCallback)
        }
        if ((currentDirty and 0x32L) != 0L) {
            UiHelpers.setVisibleOrGone(super.closeButton, signatureStatus)
        }
        if ((currentDirty and 0x31L) != 0L) {
            TripUtils.setTextIfChanged(super.titleView, textValue)
        }
        if ((currentDirty and 0x38L) != 0L) {
            UiHelpers.setVisibleOrGone(super.progressView, signatureVisible)
        }
        // Flushes the toolbar's pending bindings in the same pass, so the parent and the included
        // layout update together.
        super.holder.executePendingBindings()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.holder.hasPendingBindings())
            return true

        return false
    }
    /**
     * Resets the flags to exactly 0x20, invalidates the toolbar binding too, and schedules a
     * rebind. The next pass then repeats the first-pass refresh.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x20L
        }
        this.holder.invalidateAll()
        super.requestRebind()
    }

    companion object {

        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(
            /* numBindings = */ 5
        ).also { includes ->
            includes.setIncludes(
                /* index = */ 0,
                /* layouts = */ arrayOf(
                    "toolbar",
                ),
                /* indexes = */ intArrayOf(4),
                /* layoutIds = */ intArrayOf(
                    LayoutResourceIds.toolbar
                )
            )
        }

    }


}
