package app.cart4;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

public final class CartVisibilityCondition extends ObservableBoolean {

    public final CartSummaryViewModel cart;

    public final int kind;

    public CartVisibilityCondition(CartSummaryViewModel cartSummaryViewModel, Observable[] nodes, int kind) {
        super(nodes);
        this.kind = kind;
        this.cart = cartSummaryViewModel;
    }

    @Override
    public boolean get() {
        // Kind 0 checks the reservation timer, 1 carbon offset, 2 service fee; any other kind checks the
        // voucher.
        switch (kind) {
            case 0: {
                // Visible whenever the reservation has a time to live.
                return this.cart.getTtlInSecond().get() != null;
            }
            case 1: {
                return this.cart.getCarbonOffsetCompensationUiModel().getDonationBinding().get();
            }
            case 2: {
                return this.cart.getServiceFeeUiModel().getPriceBinding().get();
            }
            case 4: {
                // Any of the summary's extra lines.
                return this.cart.getServiceFeeVisible().get() || this.cart.getCarbonOffsetVisible().get() || this.cart.getVoucherVisible().get();
            }
            case 5: {
                // Visible once the cart's total price is known.
                return this.cart.getTotalUiModel().getPriceData().get() != null;
            }
            default: {
                return this.cart.getVoucherUiModel().getVoucherDisplay().get();
            }
        }
    }
}
