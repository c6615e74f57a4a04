/*
 * Sends an A/B test variant as a tracking event with source "firebase". It does so only when the
 * key appears in the active-test JSON list read from remote config, and it can hash the variant
 * first.
 */
package app.abtest

import analytics.events.TypedTrackingEvent
import app.featureflag.ActiveAbTests
import remoteconfig.RemoteConfig2
import wrapper.Wrapper
import app.mapping.PaymentConfigAdapter

class AbTestTracker(val trackAbTest: Wrapper, val getActiveAbTests: SerializerHolder) {

    fun trackVariant(remoteConfigStore: RemoteConfig2, key: String, variant: String, hashVariant: Boolean) {
        if (key == "android_active_ab_tests") return
        val activeTestsJson: String = remoteConfigStore.getString(ActiveAbTests.ACTIVE_AB_TESTS)
        // If the JSON can't be parsed, the list is empty, so the membership check below drops the
        // event.
        val activeTests: List<String> = try {
            getActiveAbTests.serializer.listFromJson(String::class.java, activeTestsJson)
        } catch (e: Exception) {
            emptyList()
        }
        if (key !in activeTests) return
        // A blank variant is sent as "EMPTY_STRING_VARIANT" and is never hashed, even when
        // hashVariant is true.
        trackAbTest.inner.track(
            TypedTrackingEvent(
                testId = key,
                variantId = variant.takeIf { it.isNotBlank() }
                    ?.let { if (hashVariant) PaymentConfigAdapter.md5Hash(it) else it }
                    ?: "EMPTY_STRING_VARIANT",
                source = "firebase"
            )
        )
    }

}
