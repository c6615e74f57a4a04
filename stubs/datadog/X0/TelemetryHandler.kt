// Stands in for the Datadog Android SDK's telemetry handler (its class X0.d_2), which no registry
// serves: hands sampled telemetry messages to the event reporter.
package X0

class d_2(
    private val sdkCore: N6.a_2,
    private val telemetrySampler: qk.a_2,
    private val configurationSampler: qk.a_2,
    private val reporter: Q4.b_2,
) {
    /** Reports [message]; a configuration message is sampled by the configuration sampler. */
    fun handle(kind: String, message: String, isConfiguration: Boolean = false): Boolean {
        val sampler = if (isConfiguration) configurationSampler else telemetrySampler
        return sampler.sample() && reporter.report(kind, message)
    }
}
