package app.state3;

import Nr.C_2;
import Nr.r_2;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import st.z_2;

/**
 * setupCvv selects the condition: 0 empty, 1 pending or succeeded, 2 pending with expiry text, 3
 * redeemed or cancelled, 4 succeeded, 5 redeemed. Any other value checks for cancelled.
 */
public final class StateCheck extends ObservableBoolean {
    public final int setupCvv;
    public final VoucherViewModel viewModel;

    public StateCheck(VoucherViewModel viewModel, Observable[] dependencies, int setupCvv) {
        super(dependencies);
        this.setupCvv = setupCvv;
        this.viewModel = viewModel;
    }

    @Override
    public final boolean m() {
        VoucherViewModel context = this.viewModel;
        // the selector decides which state condition this observable reports
        switch (this.setupCvv) {
            case 0:
                return context.setupPayment.b instanceof EmptyState;
            case 1:
                // This case tests membership in a two-element list rather than instanceof, so it
                // depends on VoucherState equality.
                return C_2.A((Iterable) r_2.H(new VoucherState[]{PendingState.INSTANCE, SucceededState.INSTANCE}), context.setupPayment.b);
            case 2:
                if (context.setupPayment.b instanceof PendingState) {
                    // setupExpiry may be null; the cast still succeeds, and null leads to false.
                    CharSequence charSequence = (CharSequence) context.setupExpiry.b;
                    if (charSequence != null && !z_2.B(charSequence)) {
                        return true;
                    }
                }
                return false;
            case 3: {
                VoucherState voucherState = (VoucherState) context.setupPayment.b;
                return voucherState instanceof RedeemedVoucher || voucherState instanceof CancelledState;
            }
            case 4:
                return context.setupPayment.b instanceof SucceededState;
            case 5:
                return context.setupPayment.b instanceof RedeemedVoucher;
            default:
                return context.setupPayment.b instanceof CancelledState;
        }
    }
}
