/*
 * Stateless RedirectState subtype, reached through one shared INSTANCE.
 */
package app.deeplink;

public final class LoadingState extends RedirectState {

    public static final LoadingState INSTANCE = new LoadingState();
}
