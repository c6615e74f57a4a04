package app.booking2;

import reservation.payment.ProviderPreference;

/**
 * Immutable wrapper around one ProviderPreference, set once in the constructor.
 */
public final class ProviderHolder {
    public final ProviderPreference preference;

    public ProviderHolder(ProviderPreference preference) {
        this.preference = preference;
    }
}
