package checkout2

/**
 * When a buy button click is tracked: on the cart before checkout starts, or on the checkout
 * screen once a payment method is chosen (BuyButtonClickTracker.track).
 */
enum class Amenity {
    BEFORE_CART_CHECKOUT,
    AFTER_CART_CHECKOUT,
}
