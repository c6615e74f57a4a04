/*
 * Keeps the current Cart in memory, mirrors its reservation into a DualStore, and notifies each
 * CartListener in the CartRegistry after publishing. All three methods are synchronized on the
 * holder, so clear and publish never interleave.
 */
package app.consent;

import app.cart3.Cart;

import app.cart4.CartListener;

import cart.CartRegistry;


public final class ConsentHolder {
    public final CartRegistry registry;
    public final DualStore store;
    public volatile Cart current;

    public ConsentHolder(CartRegistry cartRegistry, DualStore dualStore) {
        this.registry = cartRegistry;
        this.store = dualStore;
    }

    public final synchronized void clear() {
        this.current = null;
        this.store.reset();
    }

    public final synchronized Cart getCurrent() {
        return this.current;
    }

    public final synchronized void publish(Cart cart) {
        this.current = cart;
        this.store.update(cart.reservation);
        // Listeners run on the publishing thread while the holder's lock is still held.
        for (CartListener cartListener : this.registry.listeners) {
            cartListener.onCartChanged(cart);
        }
    }
}
