// Stands in for the Datadog Android SDK's SDK instance (its class R6.f_2), which no registry serves:
// keeps its configuration, consent, features and executors in memory and sends nothing.
package R6

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class f_2(
    context: Context,
    @JvmField val instanceId: String,
    override val name: String?,
) : N6.a_2 {
    private val appContext: Context = context.applicationContext ?: context
    private val logger = V6.e_2("Datadog")
    private val features = LinkedHashMap<String, N6.Feature>()
    private val executors = ArrayList<ExecutorService>()

    var configuration: O6.h_2? = null
        private set

    @Volatile
    var trackingConsent: G7.a_2 = G7.a_2.PENDING
        private set

    /** Initializes the instance with [config]. */
    fun y(config: O6.h_2) {
        configuration = config
    }

    /** Stops the instance: its features are dropped and its executors shut down. */
    @Synchronized
    fun z() {
        features.clear()
        executors.forEach { it.shutdownNow() }
        executors.clear()
        configuration = null
    }

    override fun o(): I6.d_2 = logger

    @Synchronized
    override fun l(featureName: String): N6.FeatureScope? = features[featureName]?.let { N6.FeatureScope(it) }

    override fun j(feature: N6.Feature) {
        synchronized(this) { features[feature.featureName] = feature }
        feature.onInitialize(appContext)
    }

    override fun p(): Set<String> = configuration?.a?.firstPartyHosts ?: emptySet()

    @Synchronized
    override fun q(executorName: String): ExecutorService {
        val executor = Executors.newSingleThreadExecutor { runnable -> Thread(runnable, executorName) }
        executors.add(executor)
        return executor
    }

    override fun k(): String? = configuration?.service

    override fun v(consent: G7.a_2) {
        trackingConsent = consent
    }
}
