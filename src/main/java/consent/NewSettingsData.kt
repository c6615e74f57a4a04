/*
 * Bundles Usercentrics settings, a service list and a separately supplied service count.
 */
package consent

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

data class NewSettingsData(val data: UsercentricsSettings, val services: List<*>, val servicesCount: Int)
