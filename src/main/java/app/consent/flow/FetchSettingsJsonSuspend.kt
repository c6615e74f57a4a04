/*
 * Builds a settings JSON URL from the api's base URL and three path parts, then fetches it with
 * the service's attributes.
 */
package app.consent.flow

import app.continuation.ConsentService
import text.format.SettingsApi

internal suspend fun ConsentService.fetchSettingsJsonSuspend(
    area: String?,
    key: String?,
    subKey: String?
): Any? {
    val attributes = this.getAttributes()
    val settingsApi = this.api as SettingsApi
    val baseUrl = settingsApi.endpoints.baseUrl()

    // Area a, key b and subKey c give base/settings/a/b/c.json, and a null part is appended as the
    // text null.
    val url = StringBuilder().append(baseUrl).append("/settings/")
        .append(area)
        .append('/')
        .append(key)
        .append('/')
        .append(subKey)
        .append(".json")
        .toString()

    return settingsApi.client.fetchJson(url, attributes)
}
