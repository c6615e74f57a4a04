// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.braberio.integration.IntegrationHub,
// app.support2.ThreadLocalHolder). Written from the callers.
package endpoints

/** Where the SDK's backend is: its base URL. */
fun interface NetworkResolver {
    fun baseUrl(): String
}
