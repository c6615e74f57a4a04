/*
 * Persists a cart reservation as a pair of preferences, with the id in a string preference and the
 * token in a long preference. The getters return values only while both halves are set and
 * otherwise fall back to an empty string. reset clears the pair and update overwrites it.
 */
package app.consent;

import app.cart3.CartReservation;

import app.prefs2.LongPreference;
import app.prefs2.StringPreference;

public final class DualStore {
    public final StringPreference first;
    public final LongPreference second;

    public DualStore(StringPreference stringPreference, LongPreference longPreference) {
        this.first = stringPreference;
        this.second = longPreference;
    }

    public final synchronized void reset() {
        this.first.clear();
        this.second.clear();
    }

    /**
     * A pair with only one half written counts as not ready, so both getters fall back.
     */
    public final boolean isReady() {
        return this.first.isSet() && this.second.isSet();
    }

    public final String getPrimary() {
        return isReady() ? this.first.get() : "";
    }

    public final String getSecondary() {
        return isReady() ? this.second.get() : "";
    }

    public final synchronized void update(CartReservation cartReservation) {
        this.first.set(cartReservation.id);
        this.second.set(cartReservation.token);
    }
}
