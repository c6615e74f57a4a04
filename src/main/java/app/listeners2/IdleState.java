/*
 * Exposes one shared IdleState object through the static field instance.
 */
package app.listeners2;

public final class IdleState extends State {
    public static final IdleState instance = new IdleState();
}
