/*
 * Binds a payment screen's view model to an image button, a status text, a progress indicator and
 * an included toolbar. Setting the view model, or a change in one of its observed fields, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings later takes the flags, rereads only
 * the fields whose bits are set, and pushes them to the views. A click on the button goes through
 * callback to onClick, which acts on the view model's status to start or continue a payment, retry
 * a signature or poll the order.
 */
package app.payment8

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.adyen.zenlerio.ZenleRioPayViewModel
import app.payment.adyen2.PaymentAction as PaymentStep
import app.payment.adyen2.PaymentStep as ViewAction
import callback.ClickHandler
import app.dispatch3.ClickCallback
import app.installment.UiHelpers
import app.delegate.TripUtils
import app.resource.ids.LayoutResourceIds
import app.resource.ids.StringResources
import app.ui.widgets2.ToolbarBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.databinding.ViewDataBinding.IncludedLayouts as f_2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import coroutines.CoroutineLauncher

/**
 * The bindings array comes from mapBindings: index 0 is the root layout, 1 to 3 the text, progress
 * indicator and image button, and 4 the included toolbar binding.
 */
class PaymentBinding private constructor(
    container: View,
    bindings: Array<Any?>
) : ImageButtonBinding(
    container,
    bindings[3] as ImageButton,
    bindings[1] as TextView,
    bindings[2] as CircularProgressIndicator,
    null,
    bindings[4] as ToolbarBinding
), ClickHandler {

    constructor(container: View) : this(container, ViewDataBinding.mapBindings(container, 5, INCLUDES, null))

    // 0x1..0x8: observed fields by local id, 0x10: view model, 0x20: full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val callback: ClickCallback

    init {
        // Clears the view tags that mapBindings used to locate these views.
        imageButton.tag = null
        textView.tag = null
        progressIndicator.tag = null
        setContainedBinding(toolbarLayout)
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(container)
        callback = ClickCallback(6, this)
        // The callback is assigned before invalidateAll() because the full rebind that invalidateAll() requests installs
        // it as the click listener.
        invalidateAll()
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change arriving mid-pass sets fresh
     * bits for the next pass. Each mask is the field's own bit plus 0x10 and 0x20. For example, a
     * paymentStatus change sets 0x1, which matches only 0x31, so just the text is rewritten and
     * both visibilities stay untouched. With no view model, the text gets null and both visibility
     * calls get false.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewModelPaymentStatus: String? = null
        var viewModelPollStatusGet: Boolean = false
        var viewModelSignatureStatusGet: Boolean = false
        val viewModel = vm
        // 0x3B covers every field bit read below; 0x4 is not part of it, so that bit alone causes
        // no reread.
        if ((dirtyFlags and 0x3BL) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                val paymentStatus = viewModel?.paymentStatus
                // Points local id 0 at the current field, which is what onFieldChange later
                // receives as localFieldId 0.
                updateRegistration(0, paymentStatus)
                viewModelPaymentStatus = paymentStatus?.get() as String?
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                val pollStatus = viewModel?.pollStatus
                updateRegistration(1, pollStatus)
                viewModelPollStatusGet = pollStatus?.get() ?: false
            }
            if ((dirtyFlags and 0x38L) != 0L) {
                val signatureStatus = viewModel?.signatureStatus
                updateRegistration(3, signatureStatus)
                viewModelSignatureStatusGet = signatureStatus?.get() ?: false
            }
        }
        if (dirtyFlags and 0x20L != 0L) {
            // Only a full rebind (0x20) attaches the listener, which first happens after the
            // invalidateAll in init.
            imageButton.setOnClickListener(callback)
        }
        if (dirtyFlags and 0x32L != 0L) {
            UiHelpers.setVisibleOrGone(imageButton, viewModelPollStatusGet)
        }
        if (dirtyFlags and 0x31L != 0L) {
            TripUtils.setTextIfChanged(textView, viewModelPaymentStatus)
        }
        if (dirtyFlags and 0x38L != 0L) {
            UiHelpers.setVisibleOrGone(progressIndicator, viewModelSignatureStatusGet)
        }
        // The included toolbar is rebound on every pass, whatever the dirty bits here.
        toolbarLayout.executePendingBindings()
    }

    /**
     * Also true while the included toolbar has its own pending changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x20 is in every mask used by executeBindings and
            // so covers any earlier bits.
            mDirtyFlags = 0x20L
        }
        toolbarLayout.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        toolbarLayout.setLifecycleOwner(owner)
    }

    /**
     * Local ids match the updateRegistration calls: 0 is paymentStatus, 1 pollStatus, 3
     * signatureStatus. Each handler marks its bit only when fieldId is 0 and returns whether it
     * did so. Unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                obj as ObservableField<*>
                return onChangeViewModelTitle(fieldId)
            }
            1 -> {
                obj as ObservableBoolean
                return onChangeViewModelAmount(fieldId)
            }
            2 -> {
                obj as ToolbarBinding
                return onChangeViewModelStatus(fieldId)
            }
            3 -> {
                return onChangeViewModelSignatureStatus(obj as ObservableBoolean, fieldId)
            }
        }
        return false
    }

    /**
     * No variable is accepted here; the view model is set only through setViewModel.
     */
    override fun setVariable(variable: Any?): Boolean {
        return false
    }

    override fun setViewModel(Value: ZenleRioPayViewModel?) {
        vm = Value
        synchronized(this) {
            // 0x10 is in every read mask, so the next pass rereads and re-registers all three
            // fields.
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    fun onChangeViewModelTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelAmount(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelStatus(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSignatureStatus(ViewModelSignatureStatus: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Does nothing when no view model is set. For PROCESS_PAYMENT it clears the finished flag,
     * turns on loading and shows the payment_check string. It then starts or resumes the payment,
     * depending on the current step.
     */
    override fun onClick(view: View?, clickUiEvent: Int) {
        val viewModel = vm
        if (viewModel != null) {
            when (viewModel.status) {
                ViewAction.PROCESS_PAYMENT -> {
                    val paymentOperations = viewModel.adyenZenleRioPayUiModel
                    paymentOperations.isFinished.set(false)
                    paymentOperations.isLoading.set(true)
                    paymentOperations.errorMessage.set(paymentOperations.getStringFromResId.getStringResource(StringResources.payment_check))
                    when (paymentOperations.step) {
                        PaymentStep.START_PAYMENT -> {
                            paymentOperations.startZenleRioPayment()
                        }

                        PaymentStep.TAKE_ADYEN_ACTION -> {
                            paymentOperations.takeAction(paymentOperations.actionComponentData!!)
                        }
                    }

                }

                ViewAction.GET_SIGNATURE -> {
                    viewModel.signatureUiModel.retry()
                }

                ViewAction.POLL_ORDER -> {
                    viewModel.pollOrderUiModel.checkPayment()
                }
            }
        }
    }

    companion object {

        @JvmField
        val INCLUDES: f_2

        // The toolbar layout is included at binding index 4
        init {
            INCLUDES = f_2(5)
            val includes: Array<String> = arrayOf("toolbar")
            // Index 0, the root ConstraintLayout, hosts the include, and the toolbar layout fills
            // slot 4.
            INCLUDES.setIncludes(0, intArrayOf(4), intArrayOf(LayoutResourceIds.toolbar), includes)
        }

    }
}
