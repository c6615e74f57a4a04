/*
 * Exposes one shared ActiveState object through the static field instance.
 */
package app.listeners2;

public final class ActiveState extends State {

    public static final ActiveState instance = new ActiveState();

}
