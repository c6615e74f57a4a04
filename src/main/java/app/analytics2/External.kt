/*
 * Deeplink result holding a URI and an optional browser package name.
 */
package app.analytics2

data class External(
    val uri: String,
    val browserPackage: String?,
) : DeeplinkAction()
