package app.cart4;

import app.core.shared.SharedStateHolder;

/**
 * Holds the state holder given at construction; the reference never changes.
 */
public final class CartItemHolder {

    public final SharedStateHolder cartItem;

    public CartItemHolder(SharedStateHolder cartItem) {
        this.cartItem = cartItem;
    }
}
