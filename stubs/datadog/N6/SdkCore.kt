// Stands in for the Datadog Android SDK's internal SDK core (its interface N6.a_2), which no registry
// serves: the features registered on an SDK instance, its logger, executors and tracking consent.
package N6

import android.content.Context
import java.util.concurrent.ExecutorService

interface a_2 {
    /** The instance's name in the registry. */
    val name: String?

    /** The instance's internal logger. */
    fun o(): I6.d_2

    /** The registered feature of that name, or null. */
    fun l(featureName: String): FeatureScope?

    /** Registers [feature] and starts it with the application context. */
    fun j(feature: Feature)

    /** The hosts whose requests count as first-party. */
    fun p(): Set<String>

    /** An executor for the named pipeline, shut down with the instance. */
    fun q(executorName: String): ExecutorService

    /** The service name, or null before the instance is initialized. */
    fun k(): String?

    /** Sets the tracking consent. */
    fun v(consent: G7.a_2)
}

/** A feature (RUM, logs, tracing) registered on an SDK instance. */
interface Feature {
    val featureName: String

    fun onInitialize(context: Context)
}

/** A registered feature as the instance hands it out. */
class FeatureScope(private val feature: Feature) {
    /** The feature itself. */
    fun b(): Any = feature
}
