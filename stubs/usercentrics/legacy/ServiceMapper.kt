// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package mapper

import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsServiceTemplate
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

/** A service's texts and data as the layers show them. */
class ServiceContent(
    @JvmField val dataCollected: List<String>,
    @JvmField val distribution: String?,
    @JvmField val purposes: List<String>,
    @JvmField val recipients: List<String>,
    @JvmField val description: String,
    @JvmField val id: String,
    @JvmField val legalBasis: List<String>,
    @JvmField val name: String,
    @JvmField val processingCompany: String?,
    @JvmField val retentionPeriod: String?,
    @JvmField val technologies: List<String>,
    @JvmField val links: List<String>,
    @JvmField val version: String,
    @JvmField val maxAgeSeconds: Long?,
    @JvmField val nonCookieAccess: Boolean?,
    @JvmField val storageDisclosureUrl: String?,
    @JvmField val storage: ConsentDisclosureObject?,
    @JvmField val hidden: Boolean,
    @JvmField val legitimateInterest: Boolean?,
)

/** Finds a template's service among the served ones (same id and version) and maps it to its content. */
class ServiceMapper {
    companion object {
        @JvmStatic
        fun mapService(template: UsercentricsServiceTemplate, services: List<*>, translations: LegalBasisLocalization): ServiceContent {
            val service = services.filterIsInstance<UsercentricsService>()
                .firstOrNull { it.a == template.a && it.b == template.c }
                ?: return ServiceContent(
                    emptyList(), null, emptyList(), emptyList(), "", template.a, emptyList(), "", null, null,
                    emptyList(), emptyList(), template.c, null, null, null, null, template.k, null
                )
            // Legal-basis keys are translated where the translations know them.
            val legalBasis = (if (service.p.isEmpty()) listOfNotNull(service.x) else service.p)
                .map { translations.c?.get(it) ?: it }
            return ServiceContent(
                if (service.n.isEmpty()) service.f else service.n,
                service.j,
                service.m,
                service.o,
                service.e?.takeIf { it.isNotBlank() } ?: "",
                template.a,
                legalBasis,
                service.G ?: "",
                service.i,
                service.C,
                service.k,
                listOfNotNull(service.F, service.w, service.y, service.E),
                template.c,
                service.K,
                service.L,
                service.M,
                service.N,
                template.k,
                service.P,
            )
        }
    }
}
