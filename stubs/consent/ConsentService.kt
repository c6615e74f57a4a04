// Stands in for the Usercentrics SDK's service model as its predefined UI shows it (not served), under
// the names the sources give it: app.dispatch7.MultiplexHandler.mapService builds it from a template.
package consent

import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject

/** A service's name and its processing company. */
data class ServiceHeader(val name: String?, val company: String?)

/** Who processes the data, and where. */
data class ServiceProcessorInfo(val name: String?, val address: String?, val location: String?)

/** The service's policy, opt-out, cookie and further links. */
data class ServiceLinks(val privacyPolicy: String?, val optOut: String?, val cookiePolicy: String?, val other: String?)

data class ConsentService(
    val dataPurposes: List<String>,
    val header: ServiceHeader,
    val dataCollected: List<String>,
    val dataRecipients: List<String>,
    val retentionPeriod: String?,
    val id: String,
    val legalBasis: List<String>,
    val description: String,
    val isHidden: Boolean,
    val processor: ServiceProcessorInfo,
    val technologyUsed: String?,
    val categories: List<String>,
    val links: ServiceLinks,
    val version: String,
    val cookieMaxAgeSeconds: Long?,
    val usesNonCookieAccess: Boolean?,
    val deviceStorageDisclosureUrl: String?,
    val deviceStorage: ConsentDisclosureObject?,
    val dpsDisplayName: String?,
    val isEssential: Boolean?,
)
