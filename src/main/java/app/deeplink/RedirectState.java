/*
 * Empty abstract base extended by the redirect state singletons.
 */
package app.deeplink;

public abstract class RedirectState {
}
