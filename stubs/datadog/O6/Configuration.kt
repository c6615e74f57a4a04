// Stands in for the Datadog Android SDK's configuration (its class O6.h_2, with the core settings and
// the site), which no registry serves.
package O6

class h_2(
    @JvmField val a: CoreConfiguration,
    @JvmField val service: String?,
)

class CoreConfiguration(
    @JvmField val h: Site,
    @JvmField val firstPartyHosts: Set<String> = emptySet(),
)

enum class Site(private val siteName: String) {
    US1("us1"),
    US3("us3"),
    US5("us5"),
    EU1("eu1"),
    AP1("ap1");

    fun `getSiteName$dd_sdk_android_core_release`(): String = siteName
}
