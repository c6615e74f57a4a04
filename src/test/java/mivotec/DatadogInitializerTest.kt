/*
 * Creates the Datadog initializer twice over the same consent store, first with consent unset and
 * then with it set to true. It checks the result through the calls on H6.b_2 and H7.b_2 and
 * through the global tracer. The remote config map carries the JSON below under the Datadog config
 * key. After stopSdkCore, H6.b_2.a is expected to return null again.
 */
package mivotec

import android.content.Context
import app.analytics4.DatadogSetup
import app.buildconfig.BuildConfigStore
import app.config4.AppFlavorResolver
import app.datadog2.DatadogConfigProvider
import app.datadog2.DatadogConsentPreferenceHolder
import app.featureflag.DataDogRemoteConfigs
import app.injection.NetworkModule
import app.prefs6.SharedPrefsStore
import io.opentracing.util.GlobalTracer
import monitoringsetup.ConfigurationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remoteconfig.RemoteConfig2
import serialization.Serializer

/** With the user's consent and the remote config enabling it, Datadog starts with RUM and the tracer. */
@RunWith(RobolectricTestRunner::class)
class DatadogInitializerTest {

    /**
     * The raw string is parsed by the Moshi-backed serializer passed to DatadogSetup.
     */
    private val remoteConfig = """
        {"enabled": true, "sample_rate": {"rum_session": 100, "rum_telemetry": 20, "session_replay": 0,
         "logging_sample_rate": 100, "logging_network_info": false, "logging_logcat_enabled": true,
         "logging_bundle_with_trace": true, "tracing_network_info_enabled": false,
         "tracing_bundle_with_rum_enabled": true, "tracing_sample_rate": 100.0, "tracing_flush_threshold": 5}}
    """.trimIndent()

    @Test
    fun startsTheSdkWithRumOnlyWithConsent() {
        val app = RuntimeEnvironment.getApplication()
        val consent = SharedPrefsStore(app.getSharedPreferences("consents", Context.MODE_PRIVATE), "datadog_consent", 0)
        val setup = DatadogSetup(
            Serializer(NetworkModule.createMoshi()),
            RemoteConfig2(mutableMapOf(DataDogRemoteConfigs.DATADOG_REMOTE_CONFIGS.key to remoteConfig)),
        )
        // A local function, so each call builds a new initializer after the consent has been
        // changed.
        fun initializer() = DatadogInitializer(
            app,
            O6.h_2(O6.CoreConfiguration(O6.Site.EU1), "braberio-android"),
            ConfigurationProvider(),
            DatadogConfigProvider(setup),
            AppFlavorResolver(BuildConfigStore()),
            DatadogConsentPreferenceHolder(consent),
        )

        initializer()
        // With consent not yet set, no core is expected.
        assertNull(H6.b_2.a(null))

        consent.set(true)
        val datadog = initializer()
        val core = H6.b_2.a(null)
        assertNotNull(core)
        assertNotNull(core!!.l("rum"))
        assertTrue(H7.b_2.a.containsKey(core))
        assertTrue(GlobalTracer.isRegistered())

        datadog.stopSdkCore()
        assertNull(H6.b_2.a(null))
        // After the stop, the core's tracking consent must be anything other than granted.
        assertFalse((core as R6.f_2).trackingConsent == G7.a_2.GRANTED)
    }
}
