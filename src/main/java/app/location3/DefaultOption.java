/*
 * Singleton InterconnectionTransfer with no state of its own, shared through INSTANCE.
 */
package app.location3;

public final class DefaultOption extends InterconnectionTransfer {
    public static final DefaultOption INSTANCE = new DefaultOption();
}
