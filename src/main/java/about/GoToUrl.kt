/*
 * Carries the URL that AboutViewModel.openUrl publishes through urlEvents.
 */
package about

data class GoToUrl(val url : String)
