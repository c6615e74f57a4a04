package app.eltevan

/**
 * Where an error handed to the SDK came from.
 */
enum class SdkSource {
    NETWORK,
    SOURCE,
    CONSOLE,
    LOGGER,
    AGENT,
    WEBVIEW,
}
