// Stands in for the Usercentrics consent-management SDK (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's callers: plain data holders, consent kept locally.
package com.usercentrics.sdk

/** The backend domains the SDK talks to; a() says whether custom domains were given, b is the API host. */
class UsercentricsDomains(
    @JvmField val b: String = "",
    @JvmField val c: String = "",
    @JvmField val d: String = "",
    @JvmField val e: String = "",
    @JvmField val f: String = "",
) {
    fun a(): Boolean = listOf(b, c, d, e, f).any { it.isNotBlank() }
}

/** Options given at initialisation. */
class UsercentricsOptions @JvmOverloads constructor(
    @JvmField var settingsId: String = "",
    @JvmField var ruleSetId: String = "",
    @JvmField var defaultLanguage: String = "",
    @JvmField var version: String = "latest",
    @JvmField var timeoutMillis: Long = 10_000L,
    @JvmField var h: UsercentricsDomains? = null,
)

/** One service's consent as the app reads it back. */
data class UsercentricsServiceConsent(
    @JvmField val templateId: String,
    @JvmField val status: Boolean,
    @JvmField val dataProcessor: String = "",
    @JvmField val version: String = "",
    @JvmField val isEssential: Boolean = false,
)

/** Handed to the ready callback: whether the banner should be shown and the stored consents. */
data class UsercentricsReadyStatus(
    @JvmField val a: Boolean,
    @JvmField val b: List<UsercentricsServiceConsent> = emptyList(),
)

/** Published after each change of consent. */
data class UpdatedConsentPayload(
    @JvmField val a: List<UsercentricsServiceConsent> = emptyList(),
    @JvmField val b: String = "",
    @JvmField val c: String? = null,
    @JvmField val d: String? = null,
)

/**
 * Consent kept locally: accept all, deny all and saved decisions are stored in memory (and, given a
 * Context, in SharedPreferences) and read back; no network.
 */
object UsercentricsConsentStore {
    private const val PREFS = "usercentrics_stand_in"
    private val consents = LinkedHashMap<String, Boolean>()
    private var prefs: android.content.SharedPreferences? = null

    @JvmStatic
    fun attach(context: android.content.Context) {
        val p = context.applicationContext.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)
        prefs = p
        synchronized(consents) {
            for ((k, v) in p.all) if (v is Boolean) consents[k] = v
        }
        // The SDK is ready once its stored consents are read: the banner is due while none is stored.
        Ld.TypeSubstitution.readyState.complete(UsercentricsReadyStatus(!hasDecisions(), consents()))
    }

    @JvmStatic
    fun save(decisions: Map<String, Boolean>) {
        synchronized(consents) { consents.putAll(decisions) }
        prefs?.edit()?.apply { decisions.forEach { (k, v) -> putBoolean(k, v) } }?.apply()
    }

    @JvmStatic
    fun acceptAll(templateIds: Collection<String>) = save(templateIds.associateWith { true })

    @JvmStatic
    fun denyAll(templateIds: Collection<String>) = save(templateIds.associateWith { false })

    @JvmStatic
    fun consent(templateId: String): Boolean? = synchronized(consents) { consents[templateId] }

    @JvmStatic
    fun consents(): List<UsercentricsServiceConsent> =
        synchronized(consents) { consents.map { (k, v) -> UsercentricsServiceConsent(k, v) } }

    /** The services that the served settings name: the data file usercentrics/services.txt, one a line. */
    @JvmStatic
    fun services(): List<String> =
        UsercentricsConsentStore::class.java.getResourceAsStream("/usercentrics/services.txt")
            ?.bufferedReader()?.useLines { lines -> lines.map { it.trim() }.filter { it.isNotEmpty() }.toList() }
            .orEmpty()

    @JvmStatic
    fun hasDecisions(): Boolean = synchronized(consents) { consents.isNotEmpty() }

    @JvmStatic
    fun clear() {
        synchronized(consents) { consents.clear() }
        prefs?.edit()?.clear()?.apply()
    }
}
