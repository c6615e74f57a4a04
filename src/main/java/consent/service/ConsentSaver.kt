/*
 * Builds a consent-save request and posts it to the consent API, then routes the response to a
 * success or failure callback. sendConsents reads the current settings, picks the base URL from
 * custom domains or the network region, and turns the transfer data into a SaveConsentsDto. That
 * DTO is serialized to JSON and dispatched as a PostConsentsTask on the holder's request
 * dispatcher. Both callbacks get this saver and the original data, and reportFailure passes errors
 * to the saver's own dispatcher. Settings must already be loaded in settingsService, or
 * sendConsents throws before anything is sent.
 */
package consent.service

import com.usercentrics.sdk.v2.consent.data.ConsentStatusDto
import com.usercentrics.sdk.v2.consent.data.ConsentStringObjectDto
import com.usercentrics.sdk.v2.consent.data.SaveConsentsData
import com.usercentrics.sdk.v2.consent.data.SaveConsentsDto
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import dispatching.Dispatcher
import environment.NetworkRegion
import errors.ConsentError
import failure.ConsentsSaveFailedCallback
import http.PostConsentsTask
import json.JsonCodec
import legacy.SettingsLegacy
import logging.ConsentSettings
import network2.NetworkClientFactory
import network2.NetworkClientHolder
import settings.SettingsService
import storage.DeviceStorage
import success.ConsentsSavedCallback
import java.util.UUID

internal class ConsentSaver(
    private val dispatcher: Dispatcher,
    private val logger: ConsentSettings,
    networkClientFactory: NetworkClientFactory,
    private val domainsProvider: NetworkClientHolder,
    private val deviceStorage: DeviceStorage,
    private val settingsService: SettingsService,
    private val settingsLegacyInstance: SettingsLegacy
) : ConsentSaveContract {

    /**
     * Both settings reads go through getCurrentSettings, so a missing settings state throws
     * IllegalStateException here, before any URL, body or callback is built.
     */
    fun sendConsents(data: SaveConsentsData) {
        val settings = getCurrentSettings()
        val otherSettings = getCurrentSettings()
        val onSuccess = ConsentsSavedCallback(this, data)
        val onError = ConsentsSaveFailedCallback(this, data)

        // Custom domains take precedence over the regional consent API host
        val environment = domainsProvider.environment
        val domains = environment.domains
        // When domains.a() is true, domains.d is used as the base URL; otherwise the region
        // chooses it, and because the when is an expression, every NetworkRegion value needs a
        // branch.
        val baseUrl = if (domains.a()) {
            domains.d
        } else {
            when (environment.region) {
                NetworkRegion.WORLD -> "https://consent-api.service.consent.usercentrics.eu"
                NetworkRegion.EU -> "https://consent-api.service.consent.eu1.usercentrics.eu"
            }
        }
        val url = "$baseUrl/consent/ua/3"
        val consentConfig = domainsProvider.consentConfig
        val consentString = data.b
        // With no consent string, an empty value is sent, and (below) both the meta object and its
        // JSON become absent or empty.
        val consentStringValue = consentString?.a ?: ""
        val transferObject = data.a
        // e is multiplied by 1000, treating it as seconds and sending milliseconds; for example,
        // 1700 becomes 1700000.
        val timestampMillis = transferObject.e * 1000
        val consentStringDto = if (consentString == null) {
            null
        } else {
            // Each entry of consentString.b is flattened into a four-item list: the key followed
            // by the vendor's a, b and c.
            ConsentStringObjectDto(
                timestampMillis,
                consentString.b.map { (key, vendor) -> listOf(key, vendor.a, vendor.b, vendor.c) }
            )
        }
        // consentMeta holds the serialized ConsentStringObjectDto as a JSON string, or an empty
        // string when there is no consent string.
        val consentMeta = if (consentStringDto == null) {
            ""
        } else {
            JsonCodec.json.serialize(ConsentStringObjectDto.serializer(), consentStringDto)
        }
        val action = transferObject.b.a.text
        val transferSettings = transferObject.c
        val services = transferObject.d.map { service ->
            ConsentStatusDto(service.a, service.d, service.c)
        }
        // A null data.c is sent as an empty string rather than omitted.
        val acString = data.c ?: ""
        // Arguments are positional, so their order must match SaveConsentsDto's constructor;
        // swapping two same-typed fields would still compile.
        val saveConsentsDto = SaveConsentsDto(
            action,
            consentConfig.platform,
            transferSettings.b,
            transferSettings.c,
            transferSettings.a,
            transferSettings.d,
            consentStringValue,
            consentMeta,
            services,
            consentConfig.sdkVersion,
            consentConfig.appId,
            otherSettings.z,
            settings.y,
            acString
        )
        val body = JsonCodec.json.serialize(SaveConsentsDto.serializer(), saveConsentsDto)
        // Each call generates a fresh UUID for X-Request-ID, so retries or repeated sends carry
        // different IDs.
        val headers = mapOf(
            "Accept" to "application/json",
            "Access-Control-Allow-Origin" to "*",
            "X-Request-ID" to UUID.randomUUID().toString()
        )
        val onResponse = { response: Any? -> onSuccess(response) }
        val requests = domainsProvider.requests
        // Callbacks are attached to the returned request after dispatch, and any response value is
        // passed unchanged to ConsentsSavedCallback.
        val request = requests.dispatcher.dispatch(PostConsentsTask(requests, url, body, headers))
        request.onSuccess { onResponse(it) }
        request.onFailure { onError(it) }
    }

    /**
     * The state is read fresh on each call, so settings replaced between calls are seen by the
     * next send.
     */
    private fun getCurrentSettings(): UsercentricsSettings =
        settingsService.current?.settings ?: error("Consents Service requires a valid Settings state")

    /**
     * The failure is not handled inline; it is wrapped with this saver and queued on the saver's
     * dispatcher.
     */
    override fun reportFailure(cause: ConsentError) {
        dispatcher.dispatch(InterconnectionTransfer(this, cause))
    }
}
