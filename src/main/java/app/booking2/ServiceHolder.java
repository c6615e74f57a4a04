/*
 * Immutable holder for a single ServicePreference, assigned once in the constructor.
 */
package app.booking2;

import reservation.payment.ServicePreference;

public final class ServiceHolder {
    public final ServicePreference preference;

    public ServiceHolder(ServicePreference preference) {
        this.preference = preference;
    }
}
