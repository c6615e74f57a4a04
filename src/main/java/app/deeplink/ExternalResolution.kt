package app.deeplink

/** A deep link whose search this app does not offer, so the link is opened in the browser. */
object ExternalResolution : ResolutionResult()
