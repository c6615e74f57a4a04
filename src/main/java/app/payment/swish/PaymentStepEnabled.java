/*
 * Computes a derived boolean for data binding from the view model's current PaymentStep, so one
 * bound view can follow whichever step is active. Nothing is stored: each get() reads the view
 * model's state and then that step's own ObservableBoolean. Listeners learn of changes only
 * through the dependencies passed to the constructor.
 */
package app.payment.swish;

import kotlin.NoWhenBranchMatchedException;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

// Reflects the current step's flag; index 0 selects its loading flag, any other its retry flag.
public final class PaymentStepEnabled
extends ObservableBoolean {
    public final int index;
    public final SwishPaymentViewModel viewModel;

    /**
     * The nArray observables are handed to ObservableBoolean as dependencies, so a change in any
     * of them fires this object's change callback. A flag or state change that is not among them
     * leaves bound views showing a stale value until something else notifies.
     */
    public PaymentStepEnabled(SwishPaymentViewModel swishPaymentViewModel, Observable[] nArray, int index) {
        super(nArray);
        this.index = index;
        this.viewModel = swishPaymentViewModel;
    }

    @Override
    public final boolean get() {
        // Index 0 reads each step's loading flag; any other index reads that step's completion
        // (retry) flag.
        switch (this.index) {
            case 0: {
                SwishPaymentViewModel model = this.viewModel;
                PaymentStep state = model.getState();
                boolean enabled;
                // A null state throws NullPointerException here, since Java enum switches call
                // ordinal() on the value.
                switch (state) {
                    case GET_SIGNATURE:
                        enabled = model.getSignatureUiModel().getLoadingState().get();
                        break;
                    case PROCESS_PAYMENT:
                        enabled = model.getAdyenSwishPayUiModel().getLoadingState().get();
                        break;
                    case POLL_ORDER:
                        enabled = model.getPollOrderUiModel().getLoadingState().get();
                        break;
                    // Reached only by a constant added to PaymentStep without a branch here.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return enabled;
            }
            default: {
                SwishPaymentViewModel model = this.viewModel;
                PaymentStep state = model.getState();
                boolean enabled;
                switch (state) {
                    case GET_SIGNATURE:
                        enabled = model.getSignatureUiModel().getCompletionState().get();
                        break;
                    // This is the one step whose second flag is not a completion state. For
                    // example, index 1 with state PROCESS_PAYMENT returns the Adyen Swish pay
                    // model's canRetry value.
                    case PROCESS_PAYMENT:
                        enabled = model.getAdyenSwishPayUiModel().getCanRetry().get();
                        break;
                    case POLL_ORDER:
                        enabled = model.getPollOrderUiModel().getCompletionState().get();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return enabled;
            }
        }
    }
}
