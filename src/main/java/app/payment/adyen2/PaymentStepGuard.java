package app.payment.adyen2;

import kotlin.NoWhenBranchMatchedException;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

public final class PaymentStepGuard extends ObservableBoolean {
    public final int $r8$classId;
    public final AdyenPaymentViewModel owner;

    /**
     * The int fixes which flag compute reads: 0 reads primaryFlag, and any other value reads
     * secondaryFlag.
     */
    public PaymentStepGuard(AdyenPaymentViewModel adyenPaymentViewModel, Observable[] conditionNodeArr, int i) {
        super(conditionNodeArr);
        this.$r8$classId = i;
        this.owner = adyenPaymentViewModel;
    }

    // Reads the flag of the UI model that belongs to the current payment step.
    @Override
    public final boolean compute() {
        // Both branches switch on signatureStep, and a null step throws NullPointerException. The
        // default branches are reached only if PaymentStep gains a constant that is not listed
        // here. Such a constant throws NoWhenBranchMatchedException instead of returning false. A
        // new step therefore needs a case in both branches.
        int i = this.$r8$classId;
        boolean z;
        AdyenPaymentViewModel adyenPaymentViewModel = this.owner;
        switch (i) {
            case 0:
                switch (adyenPaymentViewModel.signatureStep) {
                    case GET_SIGNATURE:
                        z = adyenPaymentViewModel.signatureUiModel.primaryFlag.value;
                        break;
                    case PROCESS_PAYMENT:
                        z = adyenPaymentViewModel.adyenWebComponentPayUiModel.primaryFlag.value;
                        break;
                    case POLL_ORDER:
                        z = adyenPaymentViewModel.pollOrderUiModel.primaryFlag.value;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return z;
            default:
                switch (adyenPaymentViewModel.signatureStep) {
                    case GET_SIGNATURE:
                        z = adyenPaymentViewModel.signatureUiModel.secondaryFlag.value;
                        break;
                    case PROCESS_PAYMENT:
                        z = adyenPaymentViewModel.adyenWebComponentPayUiModel.secondaryFlag.value;
                        break;
                    case POLL_ORDER:
                        z = adyenPaymentViewModel.pollOrderUiModel.secondaryFlag.value;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return z;
        }
    }
}
