/*
 * Keeps the given ConsentRunner in a final field.
 */
package wrapper;

import app.consent.flow2.ConsentRunner;

import app.mapping.PaymentConfigAdapter;

public final class Wrapper {
    public final ConsentRunner inner;

    public Wrapper(ConsentRunner inner, PaymentConfigAdapter second) {
        this.inner = inner;
    }
}
