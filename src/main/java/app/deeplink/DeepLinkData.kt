/*
 * Holds the parsed parts of an incoming link, which the resolvers read.
 */
package app.deeplink

data class DeepLinkData(
  val params: LinkedHashMap<String, String>,
  val uri: String,
  val uriScheme: String,
  val uriHost: String,
  val pathSegments: List<String>,
  val uriFragment: String?,
  val referrerUri: String?,
  val browserPackage: String?,
) {
  /**
   * The scheme match ignores case, so "HTTPS" counts too.
   */
  val isHttp = "http".equals(uriScheme, ignoreCase = true) ||
    "https".equals(uriScheme, ignoreCase = true)
}
