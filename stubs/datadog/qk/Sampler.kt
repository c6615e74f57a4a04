// Stands in for the Datadog Android SDK's rate-based sampler (its class qk.a_2), which no registry
// serves: keeps an item with the given chance in percent.
package qk

import kotlin.random.Random

class a_2(@JvmField val sampleRate: Float) {
    fun sample(): Boolean = sampleRate >= 100f || Random.nextFloat() * 100f < sampleRate
}
