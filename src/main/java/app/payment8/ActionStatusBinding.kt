/*
 * Binds a status screen layout and its included toolbar to a PixPaymentViewModel held in
 * viewState, driving the title text, close button, content container, component view and progress
 * indicator. Changes in four observable fields of the model set bits in dirtyFlags through
 * onFieldChange, and setViewState and invalidateAll set their own bits before asking for a rebind.
 * executeBindings takes and clears those bits under the lock, re-registers only the observables
 * whose bits are set, and pushes their values to the matching views before flushing the toolbar. A
 * tap on the close button reaches onClick through clickCallback, which restarts whatever step the
 * current status names.
 */
package app.payment8

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.ui.core.AdyenComponentView
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.dispatch3.ClickCallback
import app.delegate.TripUtils
import app.installment.UiHelpers
import app.resource.ids.LayoutResourceIds
import app.resource.ids.StringResources
import app.ui.widgets2.ToolbarBinding
import androidx.databinding.ViewDataBinding
import callback.ClickHandler
import kotlinx.coroutines.launch
import androidx.databinding.ViewDataBinding.IncludedLayouts
import app.payment.adyen2.PaymentAction as PaymentStep
import payment.pix.PixPaymentViewModel
import payment.pix.PixStatus
import payment.pix.startPixPaymentCoroutine

/**
 * Views come from the array built by mapBindings: slot 0 is the root ConstraintLayout, slots 1 to
 * 5 are the views handed to ViewStateBinding, and slot 6 holds the included toolbar binding.
 */
class ActionStatusBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : ViewStateBinding(
    null,
    view,
    bindings[5] as ImageButton,
    bindings[2] as ConstraintLayout,
    bindings[3] as TextView,
    bindings[4] as CircularProgressIndicator,
    bindings[1] as AdyenComponentView,
    bindings[6] as ToolbarBinding
), ClickHandler {
    /**
     * Bit set of pending updates: 1, 2, 4 and 8 follow observable slots 0 to 3, 0x10 follows slot
     * 4, 0x20 marks a new view model and 0x40 marks the listener setup; -1 starts with every bit
     * set.
     */
    var dirtyFlags: Long = -1L

    /**
     * Hands this binding to ClickCallback as its ClickHandler, so taps on the close button land in
     * onClick; the 6 is passed through as the id.
     */
    val clickCallback: ClickCallback

    /**
     * mapBindings fills seven slots from the view tree, using INCLUDES to attach the toolbar
     * layout; no id map is given, so only tagged views are found.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 7, INCLUDES, null))

    init {
        closeButton.tag = null
        container.tag = null
        titleView.tag = null
        progressView.tag = null
        adyenView.tag = null
        // The toolbar binding gets this one as its parent, so changes inside it can schedule a
        // rebind here.
        val toolbar: ViewDataBinding? = holder
        if (toolbar != null) {
            toolbar.containingBinding = this
        }
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(view)
        clickCallback = ClickCallback(6, this)
        // Runs after every field is assigned, because it schedules the first executeBindings.
        invalidateAll()
    }

    /**
     * Maps the slot index used in updateRegistration to a dirty bit; only fieldId 0, meaning the
     * whole observable changed, marks anything, and a true result tells the framework a rebind is
     * needed.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelAction(fieldId)
            1 -> return onChangeViewModelAmount(fieldId)
            2 -> return onChangeViewModelStatus(fieldId)
            3 -> return onChangeViewModelLoading(fieldId)
            4 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
                    true
                } else {
                    false
                }
            }
            else -> return false
        }
    }

    override fun setLifecycleOwner(value: LifecycleOwner?) {
        super.setLifecycleOwner(value)
        // Forwarded so the included toolbar observes with the same lifecycle owner as this
        // binding.
        holder.setLifecycleOwner(value)
    }

    /**
     * Always false: no variable is accepted through the generic setter, and the model only arrives
     * through setViewState.
     */
    override fun setVariable(value: Any?): Boolean {
        return false
    }

    /**
     * Bit 0x20 is part of every model mask in executeBindings (0x61, 0x62, 0x64, 0x68), so a new
     * model re-reads and re-registers all four observables.
     */
    override fun setViewState(value: PixPaymentViewModel?) {
        viewState = value
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Slot 3 holds stateCombiner, so bit 8 refreshes only the progress indicator through the 0x68
     * mask.
     */
    fun onChangeViewModelLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 8L }
            return true
        }
        return false
    }

    /**
     * Slot 2 holds loadingState, so bit 4 refreshes the container and component view through the
     * 0x64 mask.
     */
    fun onChangeViewModelStatus(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 4L }
            return true
        }
        return false
    }

    /**
     * Slot 1 holds pollCombiner, so bit 2 refreshes the close button's visibility through the 0x62
     * mask.
     */
    fun onChangeViewModelAmount(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 2L }
            return true
        }
        return false
    }

    /**
     * Slot 0 holds visibilityCombiner, so bit 1 refreshes the title text through the 0x61 mask.
     */
    fun onChangeViewModelAction(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 1L }
            return true
        }
        return false
    }

    /**
     * With no view model the click does nothing; otherwise it tries the current step again.
     */
    override fun onClick(view: View?, viewId: Int) {
        val asUiModel: PixPaymentViewModel? = viewState
        if (asUiModel != null) {
            when (asUiModel.status) {
                PixStatus.GET_SIGNATURE -> {
                    asUiModel.signatureUiModel.retry()
                    return
                }
                PixStatus.POLL_ORDER -> {
                    asUiModel.pollOrderUiModel.startPolling()
                    return
                }
                PixStatus.PROCESS_PAYMENT -> {
                    val payModel = asUiModel.adyenPixPayUiModel
                    // Clears the in-progress flag and shows loading with the payment_check message
                    // before retrying, so the screen shows the new attempt at once.
                    payModel.isActionInProgress.set(false)
                    val loading = payModel.isLoading
                    loading.set(true)
                    val statusText = payModel.errorMessage
                    val strings = payModel.getStringFromResId
                    statusText.set(strings.getStringResource(StringResources.payment_check))
                    // START_PAYMENT relaunches the payment coroutine on the model's IO dispatcher;
                    // TAKE_ADYEN_ACTION replays the stored action and needs adyenActionData to be
                    // non-null, or the !! throws.
                    when (payModel.paymentStep) {
                        PaymentStep.START_PAYMENT -> {
                            loading.set(true)
                            statusText.set(strings.getStringResource(StringResources.payment_check))
                            payModel.coroutineScope.launch(payModel.ioDispatcher) { payModel.startPixPaymentCoroutine() }
                        }
                        PaymentStep.TAKE_ADYEN_ACTION -> {
                            payModel.handleAdyenAction(payModel.adyenActionData!!)
                        }
                    }
                    return
                }
            }
        }
    }

    override fun executeBindings() {
        // Reads and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped.
        val dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val asUiModel: PixPaymentViewModel? = viewState
        var stringResource: String? = null
        var closeVisible = false
        var loading = false
        var contentVisible = false
        var progressVisible = false
        // 0x6f is the union of the four read masks; for example, after setViewState only 0x20 is
        // set, and each inner test passes.
        if ((dirty and 0x6fL) != 0L) {
            if ((dirty and 0x61L) != 0L) {
                val textSource = asUiModel?.visibilityCombiner
                // updateRegistration moves the listener for slot 0 to the current observable, or
                // drops it when the model is null; this is how later changes reach onFieldChange.
                updateRegistration(0, textSource)
                stringResource = textSource?.get()
            }
            if ((dirty and 0x62L) != 0L) {
                val pollState = asUiModel?.pollCombiner
                updateRegistration(1, pollState)
                closeVisible = pollState?.get() ?: false
            }
            if ((dirty and 0x64L) != 0L) {
                val loadingState = asUiModel?.loadingState
                updateRegistration(2, loadingState)
                loading = loadingState?.get() ?: false
                // contentVisible is the inverse of loading, so loading true hides container and
                // shows adyenView, and false does the reverse.
                contentVisible = !loading
            }
            if ((dirty and 0x68L) != 0L) {
                val progressState = asUiModel?.stateCombiner
                updateRegistration(3, progressState)
                progressVisible = progressState?.get() ?: false
            }
        }
        // Bit 0x40 is set only by invalidateAll, so the listener is attached on full invalidation
        // rather than on every model change.
        if ((dirty and 0x40L) != 0L) {
            closeButton.setOnClickListener(clickCallback)
        }
        if ((dirty and 0x62L) != 0L) {
            UiHelpers.setVisibleOrGone(closeButton, closeVisible)
        }
        if ((dirty and 0x64L) != 0L) {
            UiHelpers.setVisibleOrGone(container, contentVisible)
            UiHelpers.setVisibleOrGone(adyenView, loading)
        }
        if ((dirty and 0x61L) != 0L) {
            TripUtils.setTextIfChanged(titleView, stringResource)
        }
        if ((dirty and 0x68L) != 0L) {
            UiHelpers.setVisibleOrGone(progressView, progressVisible)
        }
        // The toolbar is flushed after this binding's own views in the same pass.
        holder.executePendingBindings()
    }

    /**
     * Pending if any local bit is set or the toolbar still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return if (holder.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Replaces the flags with just 0x40 instead of adding bits, invalidates the toolbar, then
     * schedules a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 64L }
        holder.invalidateAll()
        requestRebind()
    }

    companion object {
        @JvmField
        val INCLUDES: IncludedLayouts = IncludedLayouts(7)

        /**
         * Declares that the root in slot 0 includes the toolbar layout, whose binding goes to slot
         * 6 under the tag toolbar.
         */
        init {
            INCLUDES.setIncludes(
                0, intArrayOf(6),
                intArrayOf(LayoutResourceIds.toolbar),
                arrayOf("toolbar")
            )
        }
    }
}
