/*
 * Reports true while the view model's loading flag or the extras card's loading state is true. The
 * value is recomputed on each get() and re-notified when any observable passed to the constructor
 * changes.
 */
package app.cart6;

import checkout.CheckoutViewModel;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

public final class ReadyCondition extends ObservableBoolean {
    public final CheckoutViewModel viewModel;

    public ReadyCondition(CheckoutViewModel checkoutViewModel, Observable[] conditionNodeArr) {
        super(conditionNodeArr);
        this.viewModel = checkoutViewModel;
    }

    @Override
    public final boolean get() {
        CheckoutViewModel checkoutViewModel = this.viewModel;
        return checkoutViewModel.getLoading().get() || checkoutViewModel.getExtrasCardUiModel().getLoadingState().get();
    }
}
