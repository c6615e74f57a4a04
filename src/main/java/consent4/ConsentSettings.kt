/*
 * Holds an optional theme and a compact flag; settings is a plain constructor parameter, so it is
 * not kept as a property.
 */
package consent4

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import consent.Alignment
import servicemap.ServiceMapBuilder

class ConsentSettings(settings: UsercentricsSettings, val theme: ServiceMapBuilder?, val compact: Boolean) {
    companion object {
        val defaultPosition = Alignment.LEFT
    }
}
