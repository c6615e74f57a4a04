/*
 * Deeplink result that carries a single URI string.
 */
package app.analytics2

data class ImportTicket(
    val uri: String,
) : DeeplinkAction()
