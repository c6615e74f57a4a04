package webviewcompat

/** The WebView features the installed WebView provider supports, by name. */
interface SupportedFeaturesProvider {
    fun getSupportedFeatures2(): Array<String?>
}
