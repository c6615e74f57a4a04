/*
 * An ObservableBoolean whose value is worked out again on every get from AdyenPaymentViewModel, so
 * nothing is cached. The view model's signature step chooses which step's UI model is read, and
 * $r8$classId chooses which of its flags is read. The Observable array passed to the superclass
 * names the dependencies whose changes notify this value's observers.
 */
package app.payment.adyen2;

import kotlin.NoWhenBranchMatchedException;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

public final class PaymentStepGuard extends ObservableBoolean {
    public final int $r8$classId;
    public final AdyenPaymentViewModel owner;

    /**
     * The int fixes which flag get reads: 0 reads the current step's loading flag, and any other
     * value its completion (retry) flag.
     */
    public PaymentStepGuard(AdyenPaymentViewModel adyenPaymentViewModel, Observable[] conditionNodeArr, int i) {
        // The dependencies are registered here, so the array should include every flag that get
        // can read.
        super(conditionNodeArr);
        this.$r8$classId = i;
        this.owner = adyenPaymentViewModel;
    }

    // Reads the flag of the UI model that belongs to the current payment step.
    @Override
    public final boolean get() {
        int i = this.$r8$classId;
        boolean z;
        AdyenPaymentViewModel adyenPaymentViewModel = this.owner;
        switch (i) {
            case 0:
                // GET_SIGNATURE reads the signature loading state, PROCESS_PAYMENT reads the web
                // component's isLoading, and POLL_ORDER reads the poll-order loading state.
                switch (adyenPaymentViewModel.getSignatureStep()) {
                    case GET_SIGNATURE:
                        z = adyenPaymentViewModel.getSignatureUiModel().getLoadingState().get();
                        break;
                    case PROCESS_PAYMENT:
                        z = adyenPaymentViewModel.getAdyenWebComponentPayUiModel().isLoading().get();
                        break;
                    case POLL_ORDER:
                        z = adyenPaymentViewModel.getPollOrderUiModel().getLoadingState().get();
                        break;
                    default:
                        // Not reached for any of the three current PaymentStep constants; a
                        // constant added later would throw here.
                        throw new NoWhenBranchMatchedException();
                }
                return z;
            default:
                // Unlike the other two steps, PROCESS_PAYMENT answers with isRetryable. For
                // example, with step POLL_ORDER and id 1 the result is the poll-order completion
                // state.
                switch (adyenPaymentViewModel.getSignatureStep()) {
                    case GET_SIGNATURE:
                        z = adyenPaymentViewModel.getSignatureUiModel().getCompletionState().get();
                        break;
                    case PROCESS_PAYMENT:
                        z = adyenPaymentViewModel.getAdyenWebComponentPayUiModel().isRetryable().get();
                        break;
                    case POLL_ORDER:
                        z = adyenPaymentViewModel.getPollOrderUiModel().getCompletionState().get();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return z;
        }
    }
}
