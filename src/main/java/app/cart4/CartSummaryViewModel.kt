/*
 * Builds the observable state for a cart summary screen from the cart in cartStore. refresh reads
 * the current cart, maps its items through the factory, and writes the service fee, donation,
 * first voucher, total and reservation ttl into the injected sub-models. When there is no cart or
 * no item, it falls back to reset instead. The visibility conditions are built from those same
 * observables, so they follow whatever refresh or reset last wrote.
 */
package app.cart4

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.cart3.CartPrice
import app.consent.ConsentHolder
import app.logging.Logger

class CartSummaryViewModel(
    val cartStore: ConsentHolder,
    val cartItemUiModelFactory: CartItemHolder,
    val carbonOffsetCompensationUiModel: DonationUiModel,
    val serviceFeeUiModel: HtmlPriceUiModel,
    val voucherUiModel: VoucherUiModel,
    val totalUiModel: FormattedPriceUiModel,
) {

    val loading = ObservableBoolean()
    val items = ObservableField<List<CartItemUiModel>>(emptyList())
    val subtitle = ObservableField<String>()
    val serviceFeeVisible = CartVisibilityCondition(this, arrayOf<Observable>(serviceFeeUiModel.priceBinding), 2)
    val carbonOffsetVisible =
        CartVisibilityCondition(this, arrayOf<Observable>(carbonOffsetCompensationUiModel.donationBinding), 1)
    val voucherVisible = CartVisibilityCondition(this, arrayOf<Observable>(voucherUiModel.voucherDisplay), 3)
    val ttlInSecond = ObservableField<Long>()
    val timerVisible = CartVisibilityCondition(this, arrayOf<Observable>(ttlInSecond), 0)
    /** The summary's lines beyond the trips (service fee, carbon offset, voucher): shown when any of them is. */
    val addonsVisible = CartVisibilityCondition(this, arrayOf<Observable>(serviceFeeVisible, carbonOffsetVisible, voucherVisible), 4)
    val totalVisible = CartVisibilityCondition(this, arrayOf<Observable>(totalUiModel.priceData), 5)

    /**
     * Clears every field, the sub-models' fields included, so nothing from an earlier cart
     * lingers; items becomes an empty list, not null.
     */
    fun reset() {
        loading.set(false)
        items.set(emptyList())
        subtitle.set(null)
        serviceFeeUiModel.priceData.set(null)
        carbonOffsetCompensationUiModel.donationData.set(null)
        voucherUiModel.voucherCode.set(null)
        voucherUiModel.voucherAmount.set(null)
        totalUiModel.priceData.set(null)
        ttlInSecond.set(null)
    }

    fun refresh() {
        val cart = cartStore.current
        // A missing cart and a cart with no item both end in reset rather than leaving the
        // previous cart on screen.
        if (cart == null) {
            reset()
            return
        }

        val cartItems = cart.items
        if (cartItems.isEmpty()) {
            reset()
            return
        }

        loading.set(true)
        check(cartItems.isNotEmpty()) { "Guarded by the check in function above" }
        // Indices are zero-based in the map's iteration order, so three items get 0, 1 and 2;
        // every item receives the same ancillaryOfferData.
        val mappedItems = cartItems.values.mapIndexed { index, cartItem ->
            cartItemUiModelFactory.create(
                index,
                cartItem,
                cart.ancillaryOfferData,
            )
        }
        items.set(mappedItems)
        // Only the first item in iteration order supplies the subtitle.
        subtitle.set(cartItems.values.first().productsDescription)

        val cartPrice: CartPrice = cart.price
        // An absent fee or donation is written as null, which clears a value left by an earlier
        // refresh.
        if (cartPrice.hasServiceFee) {
            serviceFeeUiModel.priceData.set(cartPrice.serviceFee)
        } else {
            serviceFeeUiModel.priceData.set(null)
        }

        if (cartPrice.withDonation) {
            carbonOffsetCompensationUiModel.donationData.set(cartPrice.donation)
        } else {
            carbonOffsetCompensationUiModel.donationData.set(null)
        }

        val vouchers = cart.vouchers
        // Only the first voucher is shown, with its discount negated before formatting, so a
        // discount of 5 appears as a formatted -5.
        if (vouchers.isNotEmpty()) {
            voucherUiModel.voucherCode.set(vouchers.first().code)
            voucherUiModel.voucherAmount.set(
                voucherUiModel.priceFormatter.format(
                    vouchers.first().let { it.discount.negate() }
                ).toString()
            )
        } else {
            voucherUiModel.voucherCode.set(null)
            voucherUiModel.voucherAmount.set(null)
        }

        // Two or more vouchers are logged as an error, but refresh carries on and still shows only
        // the first.
        if (vouchers.size > 1) {
            Logger.error(IllegalStateException("CartSummary was requested with 2 or more vouchers."))
        }

        val totalPrice = cartPrice.total
        totalUiModel.priceData.set(totalUiModel.priceFormatter.format(totalPrice))
        ttlInSecond.set(cart.reservation.ttl)
    }
}
