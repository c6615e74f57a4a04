// Stands in for the Garsatia SDK's request call and its builder (com.garsatia, not in the sources), under the
// names util.GarsatiaSendFingerprintTask gives them (network.ApiCall, hash.HashUtils).
package network

/** One request to Garsatia's servers; [execute] sends it and tells whether they took it. */
class ApiCall(private val send: () -> Boolean) {
    fun execute(): Boolean = send()
}
