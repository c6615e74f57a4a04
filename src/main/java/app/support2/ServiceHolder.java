/*
 * Wraps one SessionStore, which the constructor stores in a final field.
 */
package app.support2;

import departure.SessionStore;

public final class ServiceHolder {
    public final SessionStore source;

    public ServiceHolder(SessionStore source) {
        this.source = source;
    }
}
