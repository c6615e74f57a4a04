/*
 * Binds a voucher entry form to a VoucherViewModel: the model's observable fields drive button
 * visibility and enablement, progress indicators, the input error, the amount text, and the code
 * field's text and cursor. Each observed field has its own bit in dirtyFlags. onFieldChange sets
 * that bit, and executeBindings snapshots and clears the flags, re-reads only the fields whose
 * bits are set and pushes those values to the views. Bit 2048 (a new view model) and bit 4096
 * (invalidateAll) appear in every mask, so either forces a full refresh. Clicks and editor actions
 * return through onClick with an id and change the view model's state.
 */
package app.ui.binding3

import action.OnPressedHandler
import adapters.TextAccessibilityAdapter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.installment.UiHelpers
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.contactinfo.EditorActionHandler
import androidx.databinding.ViewDataBinding as x_2
import kotlinx.coroutines.launch
import app.layout3.TaggedHolder
import analytics.events.TypedTrackingEvent
import app.state3.CancelledState
import app.state3.EmptyState
import app.state3.PendingState
import app.state3.RedeemedVoucher
import app.delegate.TripUtils
import app.state3.RemoveVoucherJob
import app.state3.VoucherViewModel

/**
 * Passes 11 to the base as the number of observable slots, matching registration indexes 0 to 10
 * in executeBindings; the bindings array holds the views read by index below, 0 through 11.
 */
class VoucherInputBinding private constructor(views: Array<View>, bindings: Array<Any?>) :
    x_2(11, views[0], null), ClickHandler {

    companion object {
        @JvmField
        val NONE = 0
    }

    /**
     * Builds the bindings array from the root views with 12 entries, one for each view field that
     * follows.
     */
    constructor(views: Array<View>) : this(views, x_2.mapMergedBindings(views, 12, null))

    /**
     * Set only through setViewModel, which also marks bit 2048; while it is null, onClick ignores
     * every callback and executeBindings passes false, 0 and null to all views.
     */
    @JvmField
    var viewModel: VoucherViewModel? = null

    /**
     * Its click is wired to mCallback3, whose onClick branch clears the typed code and returns the
     * state to empty.
     */
    @JvmField
    val redeemButton: Button = bindings[5] as Button
    /**
     * Shown only while canAddVoucher is true (bit 16); its click is wired to mCallback2, whose
     * branch sets the pending state.
     */
    @JvmField
    val scanButton: Button = bindings[0] as Button
    /**
     * Enabled from canApplyVoucher (bit 256); its click is wired to mCallback4, which adds the
     * typed code.
     */
    @JvmField
    val submitButton: Button = bindings[6] as Button
    /**
     * Visibility follows isApplying, bit 8.
     */
    @JvmField
    val submitProgress: CircularProgressIndicator = bindings[4] as CircularProgressIndicator
    /**
     * Enabled from canRemoveVoucher (bit 32); its click is wired to mCallback5, which removes the
     * redeemed voucher.
     */
    @JvmField
    val clearButton: Button = bindings[11] as Button
    /**
     * Visibility follows isRemoving, bit 1.
     */
    @JvmField
    val validateProgress: CircularProgressIndicator = bindings[10] as CircularProgressIndicator
    /**
     * Shows voucherMessage as its error, bit 64.
     */
    @JvmField
    val inputLayout: TextInputLayout = bindings[2] as TextInputLayout
    /**
     * Visibility follows isLoading, bit 2.
     */
    @JvmField
    val scanGroup: Group = bindings[1] as Group
    /**
     * Visibility follows voucherActions, bit 1024.
     */
    @JvmField
    val submitGroup: Group = bindings[7] as Group
    /**
     * No binding pass writes to this view; it only has its tag cleared in init.
     */
    @JvmField
    val statusIcon: ImageView = bindings[8] as ImageView
    /**
     * Receives voucherAmount through TextAccessibilityAdapter, bit 512.
     */
    @JvmField
    val statusText: TextView = bindings[9] as TextView
    /**
     * Text comes from voucherCodeText (bit 128) and cursor position from inputAttempts (bit 4).
     */
    @JvmField
    val codeInput: TextInputEditText = bindings[3] as TextInputEditText
    /** The e-mail field of voucher inputs that ask for one; this layout has none. */
    @JvmField
    val emailField: TextInputEditText? = null
    /**
     * Handed to TripUtils.setTextWatcher only in the 4096 pass, not in later passes.
     */
    @JvmField
    val mOnVoucherInputChangedCallback: TaggedHolder =
            TaggedHolder(16, this)
    /**
     * Starts with every bit set, but invalidateAll() overwrites it with 4096 during construction.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Clears the tag on every bound view and then tags the root views, before the first binding
     * pass is requested.
     */
    init {
        redeemButton.tag = null
        scanButton.tag = null
        submitButton.tag = null
        submitProgress.tag = null
        clearButton.tag = null
        validateProgress.tag = null
        inputLayout.tag = null
        scanGroup.tag = null
        submitGroup.tag = null
        statusIcon.tag = null
        statusText.tag = null
        codeInput.tag = null
        setRootTags(views)
    }

    /**
     * The click callbacks are created with 1, 3, 4 and 5, the same values the onClick branches
     * test.
     */
    @JvmField
    val mCallback2: ClickListener = ClickListener(1, 0, this)
    @JvmField
    val mCallback3: ClickListener = ClickListener(3, 0, this)
    @JvmField
    val mCallback4: ClickListener = ClickListener(4, 0, this)
    /**
     * Created with 4, like mCallback4, and wrapped in an EditorActionHandler for codeInput during
     * the first-bind pass.
     */
    @JvmField
    val mCallback6: OnPressedHandler = OnPressedHandler(4, this)
    @JvmField
    val mCallback5: ClickListener = ClickListener(5, 0, this)

    /**
     * This block must stay below the callback fields. Kotlin runs initializers in declaration
     * order, and the 4096 pass attaches mCallback2 to mCallback6, which would still be null if invalidateAll()
     * ran earlier.
     */
    init {
        // Sets dirtyFlags to 4096 and requests the first binding pass.
        invalidateAll()
    }

    /**
     * Maps each registration slot from executeBindings to a dirty bit: slot n sets bit 2 to the n,
     * so slot 10 (voucherActions) sets 1024. Only fieldId 0 marks anything; any other fieldId, or
     * a slot above 10, returns false and leaves the flags unchanged.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        var changed = false
        when (localFieldId) {
            0 -> return onChangeIsRemoving(fieldId)
            1 -> return onChangeIsLoading(fieldId)
            2 -> return onChangeSelection(fieldId)
            3 -> return onChangeIsApplying(fieldId)
            4 -> return onChangeCanAddVoucher(fieldId)
            5 -> return onChangeCanRemoveVoucher(fieldId)
            6 -> return onChangeErrorMessage(fieldId)
            7 -> return onChangeVoucherCodeText(fieldId)
            8 -> return onChangeCanApplyVoucher(fieldId)
            9 -> return onChangeVoucherAmount(fieldId)
            10 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1024L
                        changed = true
                    }
                }
                return changed
            }
            else -> return false
        }
    }

    /**
     * Treats whatever variable arrives as the view model, so a value of another type makes the
     * cast throw; otherwise it always returns true.
     */
    override fun setVariable(variable: Any?): Boolean {
        setViewModel(variable as VoucherViewModel?)
        return true
    }

    /**
     * Slot 2 is fed by inputAttempts in executeBindings, so bit 4 reruns only the cursor update on
     * codeInput.
     */
    fun onChangeSelection(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Slot 6 is fed by voucherMessage, so bit 64 reruns only the error on inputLayout.
     */
    fun onChangeErrorMessage(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 64L
                return true
            }
        }
        return false
    }

    fun onChangeCanAddVoucher(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 16L
                return true
            }
        }
        return false
    }

    fun onChangeIsLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2L
                return true
            }
        }
        return false
    }

    fun onChangeCanApplyVoucher(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 256L
                return true
            }
        }
        return false
    }

    fun onChangeIsApplying(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 8L
                return true
            }
        }
        return false
    }

    fun onChangeCanRemoveVoucher(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 32L
                return true
            }
        }
        return false
    }

    /**
     * Slot 0, bit 1, reruns only the validateProgress visibility.
     */
    fun onChangeIsRemoving(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    fun onChangeVoucherCodeText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 128L
                return true
            }
        }
        return false
    }

    fun onChangeVoucherAmount(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 512L
                return true
            }
        }
        return false
    }

    /**
     * Dispatches by callback id; each branch reads the view model once and does nothing if it is
     * null.
     */
    override fun onClick(view: View?, callbackId: Int) {
        if (callbackId == 1) {
            val viewModelLocal = this.viewModel
            if (viewModelLocal != null) {
                // Moves the state to pending and records a tracking event.
                viewModelLocal.voucherState.set(PendingState.INSTANCE)
                viewModelLocal.analytics.track(TypedTrackingEvent(28))
            }
        }
        else if (callbackId == 3) {
            val viewModelLocal = this.viewModel
            if (viewModelLocal != null) {
                // Clears the text before setting the empty state, so the code field is emptied on
                // the next pass through bit 128.
                viewModelLocal.voucherCodeText.set("")
                viewModelLocal.voucherState.set(EmptyState.INSTANCE)
                viewModelLocal.analytics.track(TypedTrackingEvent(27))
            }
        }
        else if (callbackId == 4) {
            val viewModelLocal = this.viewModel
            if (viewModelLocal != null) {
                val voucherCode = viewModelLocal.voucherCodeText.get()
                // Null, empty or whitespace-only codes never reach addVoucher; a code of "  " does
                // nothing.
                if (voucherCode != null && !voucherCode.isBlank()) {
                    viewModelLocal.addVoucher(voucherCode)
                }
            }
        }
        else if (callbackId == 5) {
            val viewModelLocal = this.viewModel
            if (viewModelLocal != null) {
                val uiState = viewModelLocal.voucherState
                // Requires the current state to be a RedeemedVoucher; the cast throws for any
                // other state.
                val redeemed = uiState.get() as RedeemedVoucher
                // The state becomes cancelled before the removal job starts, and the job receives
                // the code from the redeemed state captured just above.
                uiState.set(CancelledState.INSTANCE)
                // Runs the removal job in the view model's coroutine scope on its IO dispatcher,
                // so onClick returns without waiting for it.
                viewModelLocal.coroutineScope.launch(
                    viewModelLocal.ioDispatcher,
                    block = RemoveVoucherJob(viewModelLocal, redeemed.voucherCode, null)
                )
            }
        }
    }

    /**
     * Stores the model before setting bit 2048, which is in every mask in executeBindings, so the
     * next pass re-registers and re-reads all eleven observables from the new model.
     */
    fun setViewModel(viewModel: VoucherViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2048L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Copies and zeroes dirtyFlags under the lock, so bits that onFieldChange sets while this pass
     * runs remain for the next pass.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        // Defaults reach the views whenever viewModel or an observable is null: false for flags, 0
        // for numbers and null for strings.
        var isRemovingGet = false
        var isLoadingGet = false
        var selectionGet = 0
        var isApplyingGet = false
        var canAddVoucherGet = false
        var canRemoveVoucherGet = false
        var errorMessageGet: String? = null
        var voucherCodeTextGet: String? = null
        var canApplyVoucherGet = false
        var voucherAmountGet = 0
        var voucherActionsGet = false

        // 8191 covers all 13 bits, 1 through 4096.
        if ((dirtyFlags and 8191L) != 0L) {

                // Each mask is the field's own bit plus 2048 and 4096, for example 6145 = 4096 +
                // 2048 + 1. A change to isLoading alone sets bit 2, and 2 and 6145 gives 0, so
                // this read is skipped.
                if ((dirtyFlags and 6145L) != 0L) {
                    // read viewModel.isRemoving
                    val viewModelIsRemoving = viewModel?.isRemoving
                    // Points slot 0 at the current observable, or at nothing when viewModel is
                    // null, so later changes arrive at onFieldChange with localFieldId 0.
                    updateRegistration(0, viewModelIsRemoving)
                    if (viewModelIsRemoving != null) {
                        isRemovingGet = viewModelIsRemoving.get()
                    }
                }
                if ((dirtyFlags and 6146L) != 0L) {
                        // read viewModel.isLoading
                        val viewModelIsLoading = viewModel?.isLoading
                        updateRegistration(1, viewModelIsLoading)
                        if (viewModelIsLoading != null) {
                            isLoadingGet = viewModelIsLoading.get()
                        }
                }
                if ((dirtyFlags and 6148L) != 0L) {
                        // read viewModel.selection
                        val viewModelSelection = viewModel?.inputAttempts
                        updateRegistration(2, viewModelSelection)
                        if (viewModelSelection != null) {
                            selectionGet = viewModelSelection.get()
                        }
                }
                if ((dirtyFlags and 6152L) != 0L) {
                        // read viewModel.isApplying
                        val viewModelIsApplying = viewModel?.isApplying
                        updateRegistration(3, viewModelIsApplying)
                        if (viewModelIsApplying != null) {
                            isApplyingGet = viewModelIsApplying.get()
                        }
                }
                if ((dirtyFlags and 6160L) != 0L) {
                        // read viewModel.canAddVoucher
                        val viewModelCanAddVoucher = viewModel?.canAddVoucher
                        updateRegistration(4, viewModelCanAddVoucher)
                        if (viewModelCanAddVoucher != null) {
                            canAddVoucherGet = viewModelCanAddVoucher.get()
                        }
                }
                if ((dirtyFlags and 6176L) != 0L) {
                        // read viewModel.canRemoveVoucher
                        val viewModelCanRemoveVoucher = viewModel?.canRemoveVoucher
                        updateRegistration(5, viewModelCanRemoveVoucher)
                        if (viewModelCanRemoveVoucher != null) {
                            canRemoveVoucherGet = viewModelCanRemoveVoucher.get()
                        }
                }
                if ((dirtyFlags and 6208L) != 0L) {
                        // read viewModel.errorMessage
                        val viewModelErrorMessage = viewModel?.voucherMessage
                        updateRegistration(6, viewModelErrorMessage)
                        if (viewModelErrorMessage != null) {
                            // Cast to String; a null value clears the error on inputLayout below.
                            errorMessageGet = viewModelErrorMessage.get() as String?
                        }
                }
                if ((dirtyFlags and 6272L) != 0L) {
                        // read viewModel.voucherCodeText
                        val viewModelVoucherCodeText = viewModel?.voucherCodeText
                        updateRegistration(7, viewModelVoucherCodeText)
                        if (viewModelVoucherCodeText != null) {
                            voucherCodeTextGet = viewModelVoucherCodeText.get() as String?
                        }
                }
                if ((dirtyFlags and 6400L) != 0L) {
                        // read viewModel.canApplyVoucher
                        val viewModelCanApplyVoucher = viewModel?.canApplyVoucher
                        updateRegistration(8, viewModelCanApplyVoucher)
                        if (viewModelCanApplyVoucher != null) {
                            canApplyVoucherGet = viewModelCanApplyVoucher.get()
                        }
                }
                if ((dirtyFlags and 6656L) != 0L) {
                        // read viewModel.voucherAmount
                        val viewModelVoucherAmount = viewModel?.voucherAmount
                        updateRegistration(9, viewModelVoucherAmount)
                        if (viewModelVoucherAmount != null) {
                            voucherAmountGet = viewModelVoucherAmount.get()
                        }
                }
                // 7168 = 4096 + 2048 + 1024.
                if ((dirtyFlags and 7168L) != 0L) {
                        // read viewModel.voucherActions
                        val viewModelVoucherActions = viewModel?.voucherActions
                        updateRegistration(10, viewModelVoucherActions)
                        if (viewModelVoucherActions != null) {
                            voucherActionsGet = viewModelVoucherActions.get()
                        }
                }
        }
        // Listeners are attached only on the first-bind pass, because 4096 is set only by invalidateAll().
        // Later passes leave them in place.
        if ((dirtyFlags and 4096L) != 0L) {
            this.redeemButton.setOnClickListener(mCallback3)
            this.scanButton.setOnClickListener(mCallback2)
            this.submitButton.setOnClickListener(mCallback4)
            this.clearButton.setOnClickListener(mCallback5)
            // The keyboard action on codeInput is routed through mCallback6, wrapped with 1.
            this.codeInput.setOnEditorActionListener(EditorActionHandler(1, mCallback6))
            TripUtils.setTextWatcher(this.codeInput, mOnVoucherInputChangedCallback)
        }
        // Each view update uses the same mask as its read above, so a view changes only when the
        // value it shows was re-read in this pass.
        if ((dirtyFlags and 6160L) != 0L) {
            UiHelpers.setVisibleOrGone(this.scanButton, canAddVoucherGet)
        }
        if ((dirtyFlags and 6400L) != 0L) {
            this.submitButton.setEnabled(canApplyVoucherGet)
        }
        if ((dirtyFlags and 6152L) != 0L) {
            UiHelpers.setVisibleOrGone(this.submitProgress, isApplyingGet)
        }
        if ((dirtyFlags and 6176L) != 0L) {
            this.clearButton.setEnabled(canRemoveVoucherGet)
        }
        if ((dirtyFlags and 6145L) != 0L) {
            UiHelpers.setVisibleOrGone(this.validateProgress, isRemovingGet)
        }
        if ((dirtyFlags and 6208L) != 0L) {
            // A null message removes any error shown on the layout.
            this.inputLayout.setError(errorMessageGet)
        }
        if ((dirtyFlags and 6146L) != 0L) {
            UiHelpers.setVisibleOrGone(this.scanGroup, isLoadingGet)
        }
        if ((dirtyFlags and 7168L) != 0L) {
            UiHelpers.setVisibleOrGone(this.submitGroup, voucherActionsGet)
        }
        if ((dirtyFlags and 6656L) != 0L) {
            TextAccessibilityAdapter.setAmountText(this.statusText, voucherAmountGet)
        }
        if ((dirtyFlags and 6272L) != 0L) {
            TripUtils.setTextIfChanged(this.codeInput, voucherCodeTextGet)
        }
        if ((dirtyFlags and 6148L) != 0L) {
            // Runs after the text update in the same pass, so the cursor is placed in the text
            // just written.
            this.codeInput.setSelection(selectionGet)
        }
    }

    /**
     * Returns true while any bit is pending, including the -1 start value before invalidateAll() runs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigns instead of ORing, so pending bits are replaced by 4096. Because 4096 is in every
     * mask, the next pass still reads every field and also attaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4096L
        }
        requestRebind()
    }
}
