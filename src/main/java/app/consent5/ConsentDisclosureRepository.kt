/*
 * Fetches cookie disclosure JSON from a URL on a dispatcher task and builds a disclosure list from
 * three inputs: the decoded object, the current settings and a vendor map taken from the vendor
 * repository. getSettings reads settings from the legacy settings state, and the fetch calls it
 * too, so settings must be loaded before the task runs. The task's outcome goes to the success or
 * failure callback, and each callback is wrapped in a relay together with this repository.
 */
package app.consent5

import app.callbacks.CallbackRelay
import app.core2.DispatchHandler
import app.dispatch2.CallbackDispatcher
import app.dispatch2.DispatchLambda
import app.http.HttpClient
import app.braberio.integration.IntegrationHub
import app.json.JsonDeserializer
import app.layout3.TaggedHolder
import app.models.RemainingCapacity
import app.network.ConsentRequest
import app.settings.SettingsLegacy
import app.tasks.Dispatcher
import app.threads.ensureMainThread
import app.vendors.GvlRepository
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import kotlinx.serialization.serializer
import java.net.HttpURLConnection

internal class ConsentDisclosureRepository(
    private val dispatcher: Dispatcher,
    private val tcfService: GvlRepository,
    private val networkClient: TaggedHolder,
    private val settingsLegacy: SettingsLegacy
) : ConsentDisclosureDataSource {

    override fun getSettings(): RemainingCapacity? {
        // Gives null when the state has no settings or no holder, but a bound value of another
        // type fails the cast instead of giving null.
        return settingsLegacy.state.settings?.holder?.bind() as RemainingCapacity?
    }

    override fun fetchCookieInfo(
        cookieInfoURL: String,
        successCallback: CallbackDispatcher,
        failureCallback: DispatchLambda
    ) {
        val task = dispatcher.launch {
            val tcf = tcfService
            val vendorList = tcf.legacyCompanyNameRuleData!!
            val consentLogic = tcf.consentLogic
            // When declarations are present their map is used, even if it is null
            val vendorsMap = if (consentLogic != null) consentLogic.a else vendorList.f
            val consentClient = networkClient.value as DispatchHandler
            val baseUrl = consentClient.target as ConsentRequest
            ensureMainThread()
            val headers = baseUrl.headers(null)
            val httpClient = baseUrl.client
            val connection: HttpURLConnection = httpClient.open(cookieInfoURL, headers)
            connection.requestMethod = "GET"
            val response = HttpClient.readResponse(connection)
            val json = JsonDeserializer.json
            val serializer = json.serializersModule.serializer<ConsentDisclosureObject>()
            val result = json.decodeFromString(serializer, response.body)
            val settings = getSettings()!!
            // A null vendor map is replaced by an empty one, so the list is still built, just
            // without vendor entries.
            val map = vendorsMap ?: emptyMap()
            IntegrationHub(result, settings, map).buildDisclosureList()
        }
        task.onSuccess(CallbackRelay(26, this, successCallback))
        task.onFailure(CallbackRelay(27, this, failureCallback))
    }
}
