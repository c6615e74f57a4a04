/*
 * Chainable checkout: headers and an id are added, and build yields a SessionToken.
 */
package app.session;

public interface Checkout {
    SessionToken build();

    Checkout reset();

    void cancel();

    Checkout withHeader(String name, String value);

    Checkout withId(Integer id);
}
