/*
 * Singleton LuggageEvent that is posted after a successful cart update.
 */
package app.luggage;

public final class DismissEvent extends LuggageEvent {

    public static final DismissEvent instance = new DismissEvent();
}
