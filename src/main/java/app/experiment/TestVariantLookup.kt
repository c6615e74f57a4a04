package app.experiment

import analytics.events.ExperimentEventData
import analytics.events.SnowplowCustomEvent
import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/**
 * The values of an A/B test event: the test, the variant the user got and where the variant came
 * from, sent to Snowplow as a custom event under the experiments schema.
 */
class TestVariantLookup(val testId: String, val kind: Int, val variantId: String, val source: String) : ValueLookup {

    override fun lookup(step: ConsentStep?): Map<String, Any> {
        check(step is SnowplowTracker) { "AB test event is not supported for $step" }
        val data = mapOf("test_id" to testId, "variant_id" to variantId, "source" to source)
        return mapOf("snowplow_custom_event" to SnowplowCustomEvent(ExperimentEventData(data)))
    }
}
