/*
 * Computes a boolean from the CheckoutViewModel on every get(). As a data-binding
 * ObservableBoolean, it notifies its listeners when any observable passed to the constructor
 * changes. kind picks the formula.
 */
package app.cart6;

import checkout.CheckoutViewModel;
import app.featureflag.EnableOperators;

public final class PaymentCondition extends androidx.databinding.ObservableBoolean {
    public final int kind;
    public final CheckoutViewModel viewModel;

    public PaymentCondition(CheckoutViewModel checkoutViewModel, androidx.databinding.Observable[] conditionNodeArr, int i) {
        super(conditionNodeArr);
        this.kind = i;
        this.viewModel = checkoutViewModel;
    }

    @Override
    public final boolean get() {
        switch (this.kind) {
            case 0:
                return this.viewModel.getSeatCount().get() > 0 && this.viewModel.getGetRemoteConfig().isEnabled(EnableOperators.ENABLE_OPERATORS);
            case 1:
                // While the error is hidden, kind 1 and the default branch are complementary: a
                // seat count of 2 makes kind 1 true, and 3 makes the default true. A visible error
                // makes both false.
                return !this.viewModel.getErrorUiModel().getErrorVisible().get() && this.viewModel.getSeatCount().get() <= 2;
            default:
                return !this.viewModel.getErrorUiModel().getErrorVisible().get() && this.viewModel.getSeatCount().get() > 2;
        }
    }
}
