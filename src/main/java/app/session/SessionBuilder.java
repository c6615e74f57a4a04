/*
 * Chainable token setter. start begins a Checkout.
 */
package app.session;

public interface SessionBuilder {
    Checkout start();

    SessionBuilder withToken(SessionToken sessionToken);
}
