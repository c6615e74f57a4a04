/*
 * Holds one NumberCodecs value, set once in the constructor as payload.
 */
package app.location4;

import app.analytics.adjust.NumberCodecs;

public final class PayloadHolder {
    public final NumberCodecs payload;

    public PayloadHolder(NumberCodecs payload) {
        this.payload = payload;
    }
}
