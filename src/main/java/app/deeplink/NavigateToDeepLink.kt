/*
 * Redirect state that carries the action a resolved link navigates to.
 */
package app.deeplink

import app.analytics2.DeeplinkAction

data class NavigateToDeepLink(val destination: DeeplinkAction) : RedirectState()
