/*
 * Holds one mutable on/off flag for consent state, which starts as false.
 */
package app.consent3;

public final class ConsentState {
    public boolean enabled;
}
