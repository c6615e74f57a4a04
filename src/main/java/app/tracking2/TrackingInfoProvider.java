/*
 * Gathers tracking values from the feature flags, the cart store and the checker: a session token,
 * two values from the dual store, an optional fallback value, and the cart total in cents.
 */
package app.tracking2;

import app.booking.store.ChileChecker;

import app.booking2.FeatureFlags;

import app.cart3.Cart;

import app.cart3.CartPrice;

import cart.CartProvider;

public final class TrackingInfoProvider {
    public final FeatureFlags settings;
    public final CartProvider store;
    public final ChileChecker timer;

    public TrackingInfoProvider(FeatureFlags featureFlags, CartProvider store, ChileChecker timer) {
        this.settings = featureFlags;
        this.store = store;
        this.timer = timer;
    }


    public final String getToken() {
        return this.settings.sessionPreference.get();
    }

    /**
     * True only when the dual store is ready and the cart has a price. An empty cart, or a cart
     * without a price, makes this false.
     */
    public final boolean isAvailable() {
        return settings.dualStore.isReady() && getNumericId() != null;
    }

    public final String getCode() {
        return this.settings.dualStore.getPrimary();
    }

    public final String getLabel() {
        return this.settings.dualStore.getSecondary();
    }

    // Only available when the feature or the checker allows it and a fallback value is set.
    public final String getFallbackValue() {
        if (!this.settings.isFeatureEnabled() && !this.timer.isChile()) {
            return null;
        }
        if (this.settings.accountPreference.isSet()) {
            return this.settings.accountPreference.get();
        }
        return null;
    }

    /**
     * Returns the cart price total in cents, or null when there is no cart or the cart has no
     * price.
     */
    public final Integer getNumericId() {
        Cart cart = store.getCart();
        if (cart != null) {
            CartPrice cartPrice = cart.price;
            if (cartPrice != null) {
                return cartPrice.getTotalInCents();
            }
        }
        return null;
    }

}
