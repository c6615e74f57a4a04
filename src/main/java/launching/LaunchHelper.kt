package launching

/**
 * The launcher of a browser switch's URL. Kind 24 is the one the browser-switch state of
 * app.braberio.integration.IntegrationHub holds; nothing calls it yet.
 */
class LaunchHelper(val kind: Int)
