/*
 * Keeps a serializer and remote config, and offers one DatadogConfig built from fixed literals in
 * the companion.
 */
package app.analytics4

import de.braberio.analytics.datadog.entity.DatadogConfig
import de.braberio.analytics.datadog.entity.DatadogSampleRate
import remoteconfig.RemoteConfig2
import serialization.Serializer

class DatadogSetup(
    val serializer: Serializer,
    val getRemoteConfig: RemoteConfig2,
) {

    companion object {
        @JvmField
        val datadogConfig = DatadogConfig(
            false,
            DatadogSampleRate(1f, 1f, 1f, 1f, true, true, true, false, false, 1.0, 5),
        )
    }
}
