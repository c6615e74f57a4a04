package app.payment.swish;

import kotlin.NoWhenBranchMatchedException;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

// Reflects the enabled flag of the current step's action; index selects which action.
public final class PaymentStepEnabled
extends ObservableBoolean {
    public final int index;
    public final SwishPaymentViewModel viewModel;

    public PaymentStepEnabled(SwishPaymentViewModel swishPaymentViewModel, Observable[] nArray, int index) {
        this.index = index;
        this.viewModel = swishPaymentViewModel;
        // index and viewModel are assigned before super, so they are already set if isEnabled runs
        // during superclass construction.
        super(nArray);
    }

    @Override
    public final boolean isEnabled() {
        // Index 0 reads each step's primary action; any other index reads that step's secondary
        // action.
        switch (this.index) {
            case 0: {
                SwishPaymentViewModel model = this.viewModel;
                // The state is read on every call, so the result follows whichever step is
                // current.
                PaymentStep state = model.state;
                boolean enabled;
                switch (state) {
                    case GET_SIGNATURE:
                        enabled = model.signatureUiModel.onButtonClick.enabled;
                        break;
                    case PROCESS_PAYMENT:
                        enabled = model.adyenSwishPayUiModel.payWithSwish.enabled;
                        break;
                    case POLL_ORDER:
                        enabled = model.pollOrderUiModel.onRetryButtonClick.enabled;
                        break;
                    // Reached only if PaymentStep gains a constant with no case here; a null state
                    // throws NullPointerException at the switch instead.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return enabled;
            }
            default: {
                SwishPaymentViewModel model = this.viewModel;
                PaymentStep state = model.state;
                boolean enabled;
                switch (state) {
                    case GET_SIGNATURE:
                        enabled = model.signatureUiModel.onSecondaryButtonClick.enabled;
                        break;
                    case PROCESS_PAYMENT:
                        enabled = model.adyenSwishPayUiModel.onSecondaryButtonClick.enabled;
                        break;
                    case POLL_ORDER:
                        enabled = model.pollOrderUiModel.onSecondaryButtonClick.enabled;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return enabled;
            }
        }
    }
}
