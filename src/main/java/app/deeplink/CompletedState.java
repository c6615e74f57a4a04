/*
 * Stateless RedirectState subtype, used through its single shared INSTANCE.
 */
package app.deeplink;

public final class CompletedState extends RedirectState {

    public static final CompletedState INSTANCE = new CompletedState();
}
