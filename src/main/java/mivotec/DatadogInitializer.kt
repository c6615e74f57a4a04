/*
 * Starts Datadog monitoring for the application when the stored consent preference is true and the
 * resolved DatadogConfig is enabled. initializeSdkCore reuses or creates the instance registered
 * under "_dd.sdk_core.default" and stores it in sdkInstance. It then runs enableRum, the logs
 * setup and registerTracer in that order, because each of them reads sdkInstance. enableRum,
 * registerTracer, createLogsFeature, getInstance and rumMonitor do nothing or return null while
 * sdkInstance is null. Rates and flags come from resolveDatadogConfig each time they are used.
 * stopSdkCore unregisters the instance and clears sdkInstance, so a later initializeSdkCore builds
 * a new one.
 */
package mivotec

import app.core.shared.SharedStateHolder
import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.analytics4.DatadogSetup
import app.config4.AppFlavorResolver
import app.featureflag.DataDogRemoteConfigs as DatadogRemoteConfigs
import app.datadog2.DatadogConfigProvider
import app.datadog2.DatadogConsentPreferenceHolder
import app.logging.Logger
import monitoringsetup.ConfigurationProvider
import com.datadog.android.rum.DdRumContentProvider
import de.braberio.analytics.datadog.entity.DatadogConfig
import io.opentracing.util.GlobalTracer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService

/**
 * configuration is handed to the instance created in initializeSdkCore and also supplies its site
 * name; isDatadogConsented is read only in init, so changing the preference later starts or stops
 * nothing by itself.
 */
class DatadogInitializer(
    private val application: Application,
    private val configuration: O6.h_2,
    private val configurationProvider: ConfigurationProvider,
    private val getDatadogConfig: DatadogConfigProvider,
    private val getAppFlavor: AppFlavorResolver,
    isDatadogConsented: DatadogConsentPreferenceHolder,
) {
    /**
     * Set only by initializeSdkCore and cleared by stopSdkCore; it stays null before either runs,
     * while the config is disabled, and when no instance id can be obtained.
     */
    private var sdkInstance: N6.a_2? = null

    init {
        val consentPreference = isDatadogConsented.datadogConsentPreference
        // An unset preference or a false value skips setup entirely, and monitoring starts only if
        // initializeSdkCore is called later.
        if (consentPreference.isSet() && consentPreference.get() == true) {
            initializeSdkCore()
            if (resolveDatadogConfig().enabled && sdkInstance == null) {
                initializeSdkCore()
            }
        }
    }

    /**
     * Builds a RUM monitor for sdkInstance and stores it in the shared H7.b_2.a map keyed by that
     * instance; nothing happens while sdkInstance is null.
     */
    fun enableRum() {
        val sdkCore = sdkInstance

        if (sdkCore != null) {
            // Default RUM configuration with user interaction tracking, the remote sample rates and the view tracking strategy
            var rumConfig = J7.i_2.a(
                J7.i_2.a(
                    J7.i_2.a(
                        J7.i_2.a(J7.l_2.z, 0.0f, 0.0f, 0.0f, emptyArray<U7.d_2>().toList(), U7.f_2(), null, 2097055),
                        resolveDatadogConfig().sampleRate.rumSession, 0.0f, 0.0f, null, null, null, 2097149,
                    ),
                    0.0f, resolveDatadogConfig().sampleRate.rumTelemetry, 0.0f, null, null, null, 2097147,
                ),
                0.0f, 0.0f, 0.0f, null, null, Z7.l_2(), 2097023,
            )
            // The rebuilt config may carry any Number under this key, which is converted, so an
            // Integer 20 becomes 20.0f; a missing key or a non-number value leaves rumConfig
            // unchanged.
            val telemetryConfigSampleRate =
                (rumConfig.u["_dd.telemetry.configuration_sample_rate"] as? Number)?.toFloat()

            if (telemetryConfigSampleRate != null) {
                rumConfig = J7.i_2.a(rumConfig, 0.0f, 0.0f, telemetryConfigSampleRate, null, null, null, 2097143)
            }
            if (sdkCore !is N6.a_2) {
                val featureCore = sdkCore as? N6.a_2
                val internalLogger = featureCore?.o() ?: I6.a_2.b
                r3.e_2.x(internalLogger, I6.b_2.ERROR, I6.c_2.USER, H7.a_2.d, null, false, 56)
            } else if ("YOUR_DATADOG_APPLICATION_ID".isBlank()) {
                r3.e_2.x(sdkCore.o(), I6.b_2.ERROR, I6.c_2.USER, H7.a_2.e, null, false, 56)
            } else {
                // A non-null result for "rum" only logs a warning, so no second monitor is built
                // for that instance.
                if (sdkCore.l("rum") != null) {
                    r3.e_2.x(sdkCore.o(), I6.b_2.WARN, I6.c_2.USER, H7.a_2.f, null, false, 56)
                } else {
                    val rumFeature = J7.l_2(sdkCore, rumConfig)
                    sdkCore.j(rumFeature)
                    val eventReporter = Q4.b_2(sdkCore.o(), 5)
                    val sampleRate = rumFeature.f
                    val dataWriter = rumFeature.d
                    val handler = Handler(Looper.getMainLooper())
                    val telemetrySampler = qk.a_2(rumFeature.g)
                    val configurationSampler = qk.a_2(rumFeature.h)
                    val telemetryHandler = X0.d_2(sdkCore, telemetrySampler, configurationSampler, eventReporter)
                    val hostResolver = sdkCore.p()
                    val cpuVitalMonitor = rumFeature.n
                    val memoryVitalMonitor = rumFeature.o
                    val frameRateVitalMonitor = rumFeature.p
                    val backgroundEventTracking = rumFeature.i
                    val trackFrustrations = rumFeature.j
                    val sessionListener = rumFeature.q
                    // This one "rum-pipeline" executor backs both the monitor and the fatal ANR
                    // task below.
                    val executorService: ExecutorService = sdkCore.q("rum-pipeline")
                    val rumMonitor = R7.b_2(
                        sdkCore,
                        sampleRate,
                        backgroundEventTracking,
                        trackFrustrations,
                        dataWriter,
                        handler,
                        telemetryHandler,
                        eventReporter,
                        hostResolver,
                        cpuVitalMonitor,
                        memoryVitalMonitor,
                        frameRateVitalMonitor,
                        sessionListener,
                        executorService,
                    )
                    // getHistoricalProcessExitReasons and ApplicationExitInfo exist from API 30,
                    // and the check > Q admits exactly those levels.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        val appContext: Context = rumFeature.u
                        val activityManager = appContext.getSystemService("activity") as ActivityManager
                        val applicationExitInfo: ApplicationExitInfo? =
                            try {
                                // A null package, pid 0 and max 0 ask for all recorded exits of
                                // this app's package, and only the first record whose reason is
                                // REASON_ANR is kept.
                                activityManager.getHistoricalProcessExitReasons(null, 0, 0).firstOrNull { exitInfo ->
                                    exitInfo.reason == ApplicationExitInfo.REASON_ANR
                                }
                            } catch (exception: RuntimeException) {
                                // A RuntimeException from the lookup is logged for maintainers and
                                // treated as no ANR, so RUM setup continues.
                                r3.e_2.x(sdkCore.o(), I6.b_2.ERROR, I6.c_2.MAINTAINER, J7.a_2.j, exception, false, 48)
                                null
                            }
                        if (applicationExitInfo != null) {
                            // At most one ANR record is submitted, as a task named "Send fatal
                            // ANR" on the rum-pipeline executor.
                            k7.c_2.i(executorService, "Send fatal ANR", sdkCore.o(), D.r_2(8, rumFeature, applicationExitInfo))
                        }
                    }
                    val rumMonitors = H7.b_2.a
                    // The check and the insert run under one lock on the shared map, so the first
                    // monitor stored for an instance stays and later ones only log a warning.
                    synchronized(rumMonitors) {
                        if (rumMonitors.containsKey(sdkCore)) {
                            r3.e_2.x(sdkCore.o(), I6.b_2.WARN, I6.c_2.USER, H7.a_2.c, null, false, 56)
                        } else {
                            rumMonitors[sdkCore] = rumMonitor
                        }
                    }
                    val isAppInForeground = DdRumContentProvider.a == 100
                    rumMonitor.v(N7.v_2(isAppInForeground))
                }
            }
        }
    }

    /**
     * Registers a global tracer built from the tracing rates in resolveDatadogConfig and is
     * skipped while sdkInstance is null.
     */
    fun registerTracer() {
        if (sdkInstance != null) {
            val spanEventMapper = Ul.b_2(16)
            val networkInfoEnabled = resolveDatadogConfig().sampleRate.tracingNetworkInfoEnabled
            val tracingCore = H6.b_2.a(null) as N6.a_2
            tracingCore.j(e8.a_2(tracingCore, spanEventMapper, networkInfoEnabled))

            val builder = c8.b_2(H6.b_2.a(null))
            // Each of these settings calls resolveDatadogConfig again, which re-reads and
            // re-parses the remote string every time.
            builder.g = resolveDatadogConfig().sampleRate.tracingSampleRate
            builder.d = resolveDatadogConfig().sampleRate.tracingFlushThreshold
            builder.e = resolveDatadogConfig().sampleRate.tracingBundleWithRumEnabled

            val tracer = builder.a()
            // registerIfAbsent keeps any tracer already registered globally, so a repeated call
            // leaves the first tracer in place.
            synchronized(GlobalTracer::class.java) {
                GlobalTracer.registerIfAbsent(Kr.a_2(tracer))
            }
        }
    }

    /**
     * Returns the remote DatadogConfig when DATADOG_REMOTE_CONFIGS holds a non-blank string and
     * DatadogSetup.datadogConfig otherwise; nothing is cached, so every call reads and parses
     * again.
     */
    fun resolveDatadogConfig(): DatadogConfig {
        val datadogRemoteConfigs: DatadogRemoteConfigs = DatadogRemoteConfigs.DATADOG_REMOTE_CONFIGS
        val datadogSetup = getDatadogConfig.datadogConfigStore
        // Blank covers empty and whitespace-only values, and both return the default without any
        // parsing.
        return if (datadogSetup.getRemoteConfig.getString(datadogRemoteConfigs).isBlank()) {
            DatadogSetup.datadogConfig
        } else {
            try {
                datadogSetup.serializer.deserialize(
                    DatadogConfig::class.java,
                    datadogSetup.getRemoteConfig.getString(datadogRemoteConfigs),
                )
            } catch (exception: Exception) {
                // A parse failure is logged wrapped in IllegalStateException and falls back to the
                // default, so callers get a config instead of a parse exception.
                Logger.error(IllegalStateException("Couldn't deserialize datadog config", exception))
                DatadogSetup.datadogConfig
            }
        }
    }

    /**
     * Builds a new logger on each call from the logging rates in resolveDatadogConfig and the app
     * flavor name, and returns null while sdkInstance is null.
     */
    fun createLogsFeature(): t7.c_2? {
        val sdkCore = sdkInstance
        var logsFeature: u7.c_2? = null
        if (sdkCore != null) {
            val builder = t7.b_2()
            builder.d = resolveDatadogConfig().sampleRate.loggingNetworkInfoEnabled
            builder.c = resolveDatadogConfig().sampleRate.loggingLogcatEnabled
            builder.g = resolveDatadogConfig().sampleRate.loggingSampleRate
            builder.e = resolveDatadogConfig().sampleRate.loggingBundleWithTraceEnabled
            builder.b = getAppFlavor.resolveFlavor().name

            val builderCore = builder.a
            val logsScope = builderCore.l("logs")
            // When l("logs") returns null, logsFeature stays null and that null is passed into
            // builder.a below.
            if (logsScope != null) {
                logsFeature = logsScope.b() as u7.c_2
            }
            // Only a loggingSampleRate above 0.0f counts as sending. For example, a rate of 0.0f
            // with loggingLogcatEnabled true takes the third branch, and a rate of 0.5f with it
            // false takes the second.
            val sendsToDatadog = builder.g > 0.0f
            // Datadog handler, logcat handler, both combined or a no-op handler
            val handler: x7.f_2 = if (sendsToDatadog && builder.c) {
                x7.a_2(
                    0,
                    arrayOf<x7.f_2>(
                        builder.a(builderCore, logsFeature),
                        x7.g_2(builderCore.k() ?: "unknown"),
                    ),
                )
            } else if (sendsToDatadog) {
                builder.a(builderCore, logsFeature)
            } else if (builder.c) {
                x7.g_2(builderCore.k() ?: "unknown")
            } else {
                r4.q_2(22)
            }
            val logger = t7.c_2()
            logger.a = handler
            // Each logger gets its own ConcurrentHashMap and CopyOnWriteArraySet, so loggers
            // returned by separate calls share nothing here.
            logger.b = ConcurrentHashMap()
            logger.c = CopyOnWriteArraySet()
            return logger
        }
        return null
    }

    /**
     * Does nothing when sdkInstance is already set or the config is disabled, so repeated calls
     * are no-ops once an instance exists.
     */
    fun initializeSdkCore() {
        if (sdkInstance == null && resolveDatadogConfig().enabled) {
            val datadogConfiguration = configuration
            val trackingConsent = G7.a_2.GRANTED
            val registry = H6.b_2.a

            // The lookup and the insert run under the registry lock, which stopSdkCore also takes,
            // so the two cannot interleave on the default key.
            val sdkCore: N6.a_2? = synchronized(registry) {
                val instances = registry.c as LinkedHashMap<String, Any?>
                val existingCore = instances["_dd.sdk_core.default"] as N6.a_2?
                if (existingCore != null) {
                    // An instance already registered under the default key is reused with a
                    // warning instead of a second one being created.
                    r3.e_2.x(k7.d_2.a, I6.b_2.WARN, I6.c_2.USER, H6.a_2.c, null, false, 56)
                    existingCore
                } else {
                    val instanceId: String? = H6.b_2.b.j(
                        "null/" + datadogConfiguration.a.h.`getSiteName$dd_sdk_android_core_release`(),
                    )
                    // Without an instance id the block yields null, so sdkInstance stays null and
                    // enableRum, the logs setup and registerTracer all skip.
                    if (instanceId == null) {
                        r3.e_2.x(k7.d_2.a, I6.b_2.ERROR, I6.c_2.USER, H6.a_2.d, null, false, 56)
                        null
                    } else {
                        val datadogCore = R6.f_2(application, instanceId, "_dd.sdk_core.default")
                        datadogCore.y(datadogConfiguration)
                        datadogCore.v(trackingConsent)
                        if (instances.containsKey("_dd.sdk_core.default")) {
                            r3.e_2.x(
                                registry.b as V6.e_2,
                                I6.b_2.WARN,
                                I6.c_2.USER,
                                B7.i_2("_dd.sdk_core.default", 16),
                                null,
                                false,
                                56,
                            )
                        } else {
                            // Stored under the default key so that the lookup above finds and
                            // reuses it on a later call.
                            instances["_dd.sdk_core.default"] = datadogCore
                        }
                        datadogCore
                    }
                }
            }

            // sdkInstance must be assigned before the calls below, because enableRum, the logs
            // check and registerTracer each read it.
            sdkInstance = sdkCore
            enableRum()
            // Checked again because the synchronized block can yield null.
            if (sdkInstance != null) {
                val logsConfiguration = q7.b_2()
                val logsCore = H6.b_2.a(null) as N6.a_2
                logsCore.j(u7.c_2(logsCore, logsConfiguration))
            }
            registerTracer()
        }
    }

    /** The remote log writer the app's Logger gets while an SDK core exists; null without one. */
    fun getInstance(): SharedStateHolder? = if (sdkInstance != null) SharedStateHolder("Datadog") else null

    /** The RUM monitor registered for the SDK core, null while RUM is off. */
    val rumMonitor: R7.b_2?
        get() = sdkInstance?.let { core -> synchronized(H7.b_2.a) { H7.b_2.a[core] } }

    /**
     * Passes NOT_GRANTED to the instance before removing it from the registry, then clears
     * sdkInstance even when it was already null.
     */
    fun stopSdkCore() {
        sdkInstance?.let {
            it.v(G7.a_2.NOT_GRANTED)
            // A null name falls back to the default key that initializeSdkCore registers under.
            val key = it.name
            val registry = H6.b_2.a
            synchronized(registry) {
                val removedCore = (registry.c as LinkedHashMap<String, Any?>)
                    .remove(key ?: "_dd.sdk_core.default") as N6.a_2?
                (removedCore as? R6.f_2)?.z()
            }
        }
        // Once sdkInstance is null again, the guard in initializeSdkCore lets a later call create
        // a new instance.
        sdkInstance = null
    }
}
