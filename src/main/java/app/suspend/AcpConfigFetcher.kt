package app.suspend

/**
 * Fetches the ACP configuration.
 */
internal class AcpConfigFetcher internal constructor(
        private val source: AcpService
) {

    /**
     * Performs the request and returns its response.
     */
    suspend fun fetch(): Any? {
        val config = source.requestHeaders()
        val settings = source.requestContext
        // The base URL is read on every call, so a changed provider value takes effect on the next
        // fetch.
        return settings.httpClient.get(settings.baseUrlProvider.getBaseUrl() + "/tcfac/acp.json", config)
    }
}
