// Stands in for the Datadog Android SDK's configuration (its class O6.h_2, with the core settings and
// the site), which no registry serves.
package O6

class h_2(
    @JvmField val a: CoreConfiguration,
    @JvmField val service: String?,
) {
    @JvmField var clientToken: String = ""
    @JvmField var env: String = ""
    @JvmField var variant: String = ""
    @JvmField var crashReportsEnabled: Boolean = true
    @JvmField var additionalConfig: Map<String, Any> = emptyMap()

    /** The SDK's full form: core settings, client token, environment, variant, service and crash reports. */
    constructor(
        coreConfig: CoreConfiguration,
        clientToken: String,
        env: String,
        variant: String,
        service: String?,
        crashReportsEnabled: Boolean,
        additionalConfig: Map<String, Any>,
    ) : this(coreConfig, service) {
        this.clientToken = clientToken
        this.env = env
        this.variant = variant
        this.crashReportsEnabled = crashReportsEnabled
        this.additionalConfig = additionalConfig
    }

    companion object {
        /** The SDK's default core settings: site US1, no first-party hosts. */
        @JvmField
        val DEFAULT_CORE = CoreConfiguration(Site.US1)
    }
}

class CoreConfiguration(
    @JvmField val h: Site,
    @JvmField val firstPartyHosts: Set<String> = emptySet(),
) {
    companion object {
        /**
         * The SDK's copy with defaults: a null argument keeps the value of [config] (the mask names
         * the defaulted arguments); the first-party hosts are the keys of [hostsWithHeaderTypes].
         */
        @JvmStatic
        fun copy(
            config: CoreConfiguration,
            hostsWithHeaderTypes: Map<String, Set<*>>?,
            batchSize: Any?,
            uploadFrequency: Any?,
            site: Site?,
            @Suppress("UNUSED_PARAMETER") mask: Int,
        ): CoreConfiguration = CoreConfiguration(site ?: config.h, hostsWithHeaderTypes?.keys ?: config.firstPartyHosts)
    }
}

enum class Site(private val siteName: String) {
    US1("us1"),
    US3("us3"),
    US5("us5"),
    EU1("eu1"),
    AP1("ap1");

    fun `getSiteName$dd_sdk_android_core_release`(): String = siteName
}
