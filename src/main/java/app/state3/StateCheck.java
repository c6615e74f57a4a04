package app.state3;

import java.util.Arrays;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

/**
 * setupCvv selects the condition: 0 empty, 1 pending or succeeded, 2 pending with code text, 3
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
    public final boolean get() {
        VoucherViewModel context = this.viewModel;
        // the selector decides which state condition this observable reports
        switch (this.setupCvv) {
            case 0:
                return context.getVoucherState().get() instanceof EmptyState;
            case 1:
                // This case tests membership in a two-element list rather than instanceof, so it
                // depends on VoucherState equality.
                return Arrays.asList(PendingState.INSTANCE, SucceededState.INSTANCE).contains(context.getVoucherState().get());
            case 2:
                if (context.getVoucherState().get() instanceof PendingState) {
                    // The code text may be null; the cast still succeeds, and null leads to false.
                    CharSequence charSequence = (CharSequence) context.getVoucherCodeText().get();
                    if (charSequence != null && !kotlin.text.StringsKt.isBlank(charSequence)) {
                        return true;
                    }
                }
                return false;
            case 3: {
                VoucherState voucherState = context.getVoucherState().get();
                return voucherState instanceof RedeemedVoucher || voucherState instanceof CancelledState;
            }
            case 4:
                return context.getVoucherState().get() instanceof SucceededState;
            case 5:
                return context.getVoucherState().get() instanceof RedeemedVoucher;
            default:
                return context.getVoucherState().get() instanceof CancelledState;
        }
    }
}
