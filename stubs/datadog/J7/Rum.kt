// Stands in for the Datadog Android SDK's RUM configuration and feature (its internal package J7),
// which no registry serves: the configuration with its copy function (a Kotlin default mask: a set bit
// keeps the old value), and the feature that holds the RUM event writer and vital monitors in memory.
package J7

import android.content.Context
import java.util.Collections

class i_2(
    @JvmField val sampleRate: Float,
    @JvmField val telemetrySampleRate: Float,
    @JvmField val telemetryConfigurationSampleRate: Float,
    @JvmField val touchTargetExtraAttributesProviders: List<U7.d_2>,
    @JvmField val interactionPredicate: U7.f_2,
    @JvmField val viewTrackingStrategy: Z7.l_2?,
    @JvmField val backgroundEventTracking: Boolean,
    @JvmField val trackFrustrations: Boolean,
    /** Extra settings by key. */
    @JvmField val u: Map<String, Any?>,
) {
    companion object {
        /** A copy of [config] with the values whose bit in [mask] is clear. */
        @JvmStatic
        fun a(
            config: i_2,
            sampleRate: Float,
            telemetrySampleRate: Float,
            telemetryConfigurationSampleRate: Float,
            touchTargetExtraAttributesProviders: List<U7.d_2>?,
            interactionPredicate: U7.f_2?,
            viewTrackingStrategy: Z7.l_2?,
            mask: Int,
        ): i_2 =
            i_2(
                if (mask and 2 != 0) config.sampleRate else sampleRate,
                if (mask and 4 != 0) config.telemetrySampleRate else telemetrySampleRate,
                if (mask and 8 != 0) config.telemetryConfigurationSampleRate else telemetryConfigurationSampleRate,
                if (mask and 32 != 0) config.touchTargetExtraAttributesProviders else touchTargetExtraAttributesProviders ?: emptyList(),
                if (mask and 64 != 0) config.interactionPredicate else interactionPredicate ?: U7.f_2(),
                if (mask and 128 != 0) config.viewTrackingStrategy else viewTrackingStrategy,
                config.backgroundEventTracking,
                config.trackFrustrations,
                config.u,
            )
    }
}

/** The RUM feature of an SDK instance. */
class l_2(
    @JvmField val sdkCore: N6.a_2,
    @JvmField val configuration: i_2,
) : N6.Feature {
    override val featureName: String = "rum"

    /** Where RUM events are written. */
    @JvmField val d = RumDataWriter()
    @JvmField val f: Float = configuration.sampleRate
    @JvmField val g: Float = configuration.telemetrySampleRate
    @JvmField val h: Float = configuration.telemetryConfigurationSampleRate
    @JvmField val i: Boolean = configuration.backgroundEventTracking
    @JvmField val j: Boolean = configuration.trackFrustrations
    @JvmField val n = VitalMonitor("cpu")
    @JvmField val o = VitalMonitor("memory")
    @JvmField val p = VitalMonitor("frame rate")
    @JvmField var q: SessionListener? = null

    /** The application context, set when the feature is registered. */
    lateinit var u: Context

    override fun onInitialize(context: Context) {
        u = context
    }

    companion object {
        /** The default RUM configuration. */
        @JvmField
        val z = i_2(100f, 20f, 20f, emptyList(), U7.f_2(), null, false, true, emptyMap())
    }
}

/** Keeps the RUM events written, oldest first. */
class RumDataWriter {
    val events: MutableList<Any> = Collections.synchronizedList(ArrayList())

    fun write(event: Any) {
        events.add(event)
    }
}

/** The last value read for one vital (CPU, memory, frame rate). */
class VitalMonitor(val vital: String) {
    @Volatile
    var lastValue: Double = Double.NaN
}

/** Hears when a RUM session starts. */
interface SessionListener {
    fun onSessionStarted(sessionId: String, isDiscarded: Boolean)
}

object a_2 {
    @JvmField
    val j: () -> String = { "Couldn't read the process exit reasons." }
}
