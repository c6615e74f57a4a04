/*
 * Holds the bindable state of the voucher form and drives adding and removing a voucher on the
 * cart. voucherState is the one source that the derived fields and StateCheck instances depend on,
 * so each change to it re-evaluates them, and voucherCodeText is kept alphanumeric as it is
 * edited. addVoucher sets an interim state, then syncs the cart inside coroutineScope and ends in
 * RedeemedVoucher, PendingState with an error message, or EmptyState. removeVoucher suspends in
 * the caller's coroutine and, on a failed sync, restores the voucher as redeemed.
 */
package app.state3

import app.consent.flow2.ConsentRunner
import analytics.events.VoucherAppliedEvent
import analytics.events.VoucherFailedEvent
import androidx.databinding.ObservableField
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import app.resource.ids.StringResources
import app.binding.onValueChanged
import app.cart3.ErrorResult as VoucherCartError
import app.cart3.CartSyncStatus as VoucherCartStatus
import app.consent.ConsentClient
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope as ViewModelScope
import app.tracking.VoucherRemovedEvent
import cart.CartSyncer
import cart.VoucherCartSyncer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class VoucherViewModel(
    val addVoucherToCart: CartSyncer,
    val removeVoucherFromCart: VoucherCartSyncer,
    val voucherStore: ConsentClient,
    val analytics: ConsentRunner,
    val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Must be assigned before addVoucher is called, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coroutineScope: ViewModelScope

    val nonAlphanumericPattern = Regex("[^A-Za-z0-9]")
    val voucherState: ObservableField<VoucherViewModelVoucherState> = ObservableField(EmptyState.INSTANCE)
    val voucherCodeInput: ObservableField<String> = ObservableField("")
    val voucherCodeText = ObservableField("")
    val inputAttempts: ObservableInt = ObservableInt(0)

    init {
        // Strips non-alphanumeric characters, so "AB-12 c" becomes "AB12c". The new value fires
        // this callback again, but that run takes the else branch, and ObservableField.set with an
        // equal value does not notify, so the chain stops.
        voucherCodeText.onValueChanged { t ->
            if (t?.contains(nonAlphanumericPattern) == true) {
                voucherCodeText.set(t.replace(nonAlphanumericPattern, ""))
            } else {
                voucherCodeText.set(t)
            }
        }
    }

    val isLoading = StateCheck(this, arrayOf<Observable>(voucherState), 1)
    /**
     * These anonymous ObservableField subclasses list voucherState as a dependency, so they
     * recompute get() and notify whenever it changes, without holding a value of their own.
     */
    val voucherApplied: ObservableField<Boolean> = object : ObservableField<Boolean>(voucherState) {
        override fun get(): Boolean = voucherState.get() is RedeemedVoucher
    }
    val canAddVoucher = StateCheck(this, arrayOf<Observable>(voucherState), 0)
    val maxAttemptsReached: ObservableField<Boolean> = object : ObservableField<Boolean>(voucherState) {
        override fun get(): Boolean = voucherState.get() is CancelledState
    }
    /**
     * Shows the error text stored in voucherCodeInput only while the state is PendingState, and
     * null otherwise.
     */
    val voucherMessage: ObservableField<String?> = object : ObservableField<String?>(voucherState) {
        override fun get(): String? =
            if (voucherState.get() is PendingState) voucherCodeInput.get() else null
    }
    /**
     * True only when the text is non-empty and the state is neither RedeemedVoucher nor
     * PendingState, as with EmptyState and "ABC". It also depends on voucherCodeText, so each edit
     * re-evaluates it.
     */
    val isVoucherApplied: ObservableField<Boolean> =
        object : ObservableField<Boolean>(voucherState, voucherCodeText) {
            override fun get(): Boolean =
                (voucherState.get() !is RedeemedVoucher) && (voucherState.get() !is PendingState) &&
                    !voucherCodeText.get().isNullOrEmpty()
        }

    val showRemoveButton: ObservableField<Boolean> = object : ObservableField<Boolean>(voucherState) {
        override fun get(): Boolean = voucherState.get() is RedeemedVoucher
    }

    /** Redeemed or being removed: the redeemed voucher's row shows. */
    val voucherActions = StateCheck(this, arrayOf<Observable>(voucherState), 3)
    /** Entered code that can be submitted: PendingState with non-blank text. */
    val canApplyVoucher = StateCheck(this, arrayOf<Observable>(voucherState, voucherCodeText), 2)
    val isApplying = StateCheck(this, arrayOf<Observable>(voucherState), 4)
    val canRemoveVoucher = StateCheck(this, arrayOf<Observable>(voucherState), 5)
    val isRemoving = StateCheck(this, arrayOf<Observable>(voucherState), 6)
    /** The status text's string resource (0 for none), set by onVoucherStatusChanged. */
    val voucherAmount: ObservableInt = ObservableInt(0)

    /** Called on each voucherState change: a redeemed voucher shows its message. */
    fun onVoucherStatusChanged() {
        voucherAmount.set(if (voucherState.get() is RedeemedVoucher) StringResources.occ_redeemed_voucher_message else 0)
    }

    fun redeemVoucher(voucherCode: String) {
        // The text is cleared before the state changes, so fields derived from both read empty
        // text when the redeemed state is published.
        voucherCodeText.set("")
        voucherState.set(RedeemedVoucher(voucherCode))
    }

    /**
     * updates the cart and triggers a state change
     */
    fun addVoucher(voucherCode: String) {
        // Set before the request starts, so the UI reflects the sync while it is in flight. Each
        // result branch below replaces it.
        voucherState.set(SucceededState.INSTANCE)

        coroutineScope.launch(ioDispatcher) {
            // Runs on ioDispatcher, so the ObservableField updates below happen on that dispatcher
            // and not the caller's thread.
            val result = addVoucherToCart.syncCart(voucherCode)

            when (result) {
                VoucherCartStatus.Synced -> {
                    redeemVoucher(voucherCode)
                    analytics.applyAll(VoucherAppliedEvent())
                }
                VoucherCartStatus.Expired -> {
                    // Expired and missing carts are logged and reset the form to EmptyState, with
                    // no analytics event.
                    Logger.error(IllegalStateException("Expired cart"))
                    voucherState.set(EmptyState.INSTANCE)
                }
                VoucherCartStatus.NoCart -> {
                    Logger.error(IllegalStateException("Cart not initialized"))
                    voucherState.set(EmptyState.INSTANCE)
                }
                is VoucherCartError -> {
                    val message = result.error
                    // The rejected code goes back into the field and the message is stored before
                    // PendingState is set, so voucherMessage reads the new message when the state
                    // change notifies it.
                    voucherCodeText.set(voucherCode)
                    voucherCodeInput.set(message)
                    voucherState.set(PendingState.INSTANCE)
                    analytics.applyAll(VoucherFailedEvent())
                }
            }
        }
    }

    /**
     * On success, only CancelledState is reset to EmptyState. Every other state is left unchanged.
     */
    suspend fun removeVoucher(voucherCode: String) {
        // Unlike addVoucher, this launches nothing: the sync runs in the caller's coroutine and
        // dispatcher.
        val result = removeVoucherFromCart.syncVoucherCart(voucherCode)

        when (result) {
            VoucherCartStatus.Synced -> {
                if (voucherState.get() is CancelledState) {
                    voucherState.set(EmptyState.INSTANCE)
                }
                analytics.applyAll(VoucherRemovedEvent())
            }
            VoucherCartStatus.Expired -> {
                Logger.error(IllegalStateException("Expired cart"))
                voucherState.set(EmptyState.INSTANCE)
            }
            VoucherCartStatus.NoCart -> {
                Logger.error(IllegalStateException("Cart not initialized"))
                voucherState.set(EmptyState.INSTANCE)
            }
            is VoucherCartError -> {
                // removal failed, so the voucher stays redeemed
                redeemVoucher(voucherCode)
            }
        }
    }
}
