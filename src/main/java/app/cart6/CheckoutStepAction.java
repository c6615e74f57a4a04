/*
 * Wraps several checkout actions as a Kotlin Function0 so each can be passed as a no-argument
 * callback. kind, fixed at construction, picks which steps invoke() runs on the held
 * CheckoutViewModel. Every branch first dismisses the error UI, then refreshes cards, starts
 * loading, or launches a coroutine in the view model's scope.
 */
package app.cart6;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import checkout.CheckoutViewModel;

import coroutines.CoroutineLauncher;

import kotlin.jvm.functions.Function0;

public final class CheckoutStepAction implements Function0<Unit> {
    public final int kind;
    public final CheckoutViewModel viewModel;

    public CheckoutStepAction(CheckoutViewModel checkoutViewModel, int i) {
        this.kind = i;
        this.viewModel = checkoutViewModel;
    }

    @Override
    public final Unit invoke() {
        // kinds 0 to 3 have their own branches; any other value, negative ones included, falls to
        // default.
        switch (this.kind) {
            case 0:
                CheckoutViewModel checkoutViewModel = this.viewModel;
                checkoutViewModel.getErrorUiModel().dismiss();
                checkoutViewModel.getLoading().set(true);
                // Loading is set before the launch, so it is already true when ActionData starts.
                // viewModelScope cancels the coroutine when the view model is cleared.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(checkoutViewModel), checkoutViewModel.getIoDispatcher(), null, new ActionData(checkoutViewModel, null), 2);
                return Unit.INSTANCE;
            // Kinds 1 and 2 run identical steps.
            case 1:
                CheckoutViewModel checkoutViewModel2 = this.viewModel;
                checkoutViewModel2.getErrorUiModel().dismiss();
                checkoutViewModel2.getPassengerCardUiModel().refresh();
                checkoutViewModel2.getPaymentCardUiModel().loadPaymentMethods();
                return Unit.INSTANCE;
            case 2:
                CheckoutViewModel checkoutViewModel3 = this.viewModel;
                checkoutViewModel3.getErrorUiModel().dismiss();
                checkoutViewModel3.getPassengerCardUiModel().refresh();
                checkoutViewModel3.getPaymentCardUiModel().loadPaymentMethods();
                return Unit.INSTANCE;
            case 3:
                CheckoutViewModel checkoutViewModel4 = this.viewModel;
                checkoutViewModel4.getErrorUiModel().dismiss();
                checkoutViewModel4.startLoading();
                return Unit.INSTANCE;
            // The buy button is locked before RefreshCheckoutRoutine is launched, so it is already
            // locked when that routine begins.
            default:
                CheckoutViewModel checkoutViewModel5 = this.viewModel;
                checkoutViewModel5.getErrorUiModel().dismiss();
                checkoutViewModel5.getConfirmationUiModel().isBuyButtonLockedDown().set(true);
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(checkoutViewModel5), checkoutViewModel5.getIoDispatcher(), null, new RefreshCheckoutRoutine(checkoutViewModel5, null), 2);
                return Unit.INSTANCE;
        }
    }
}
