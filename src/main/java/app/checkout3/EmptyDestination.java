/*
 * Destination subtype with no state, exposing one shared static instance.
 */
package app.checkout3;

public final class EmptyDestination extends Destination {
    public static final EmptyDestination instance = new EmptyDestination();
}
