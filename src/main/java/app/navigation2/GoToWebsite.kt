/*
 * An UpdateEvent case that carries a single website URL string.
 */
package app.navigation2

internal data class GoToWebsite(val url: String) : UpdateEvent()
