/*
 * Singleton NavigationAction with no state of its own, reached through INSTANCE.
 */
package app.checkout2;

public final class Placeholder extends app.factory.NavigationAction {
    public static final Placeholder INSTANCE = new Placeholder();
}
