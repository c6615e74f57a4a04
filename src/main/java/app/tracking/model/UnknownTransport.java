/*
 * A single shared TransportBase instance with no state of its own, reached through INSTANCE.
 */
package app.tracking.model;

public final class UnknownTransport extends TransportBase {
    public static final UnknownTransport INSTANCE = new UnknownTransport();
}
