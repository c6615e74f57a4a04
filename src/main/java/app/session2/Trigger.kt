/*
 * Implements MediationSource under a fixed identifier. Most queries answer with null or an empty
 * list. Only getSettings and getSignals read the optional IdGenerator config.
 */
package app.session2

import app.core.misc.IdGenerator
import app.events.RemainingCapacity
import app.orders.AddOrderUseCase
import app.signals.SignalMapper

class Trigger(val identifier: String, private val config: IdGenerator?) :
    MediationSource {

    override fun getNetworkName() = identifier

    override fun getAdapters(event: AddOrderUseCase?): List<ParcelMeasure>? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSettings(): List<String> {
        // Without a config the list is empty; a config without its own list falls back to "*".
        if (config == null) {
            return emptyList()
        }
        return config.filters as List<String>? ?: listOf("*")
    }

    override fun getInitErrors(): List<Attribute> {
        return emptyList()
    }

    override fun applyConfig(event: RemainingCapacity) {
    }

    override fun getAdUnits(): List<DeleteOrderUseCase> {
        return emptyList()
    }

    override fun getAccountIds(): List<AddOrderUseCase> {
        return emptyList()
    }

    override fun getWarnings(): List<AddOrderUseCase> {
        return emptyList()
    }

    override fun getLoadResults(
        event: RemainingCapacity,
        parcel: ParcelMeasure?
    ): Map<DeleteOrderUseCase, Attribute>? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSignals(
        event: RemainingCapacity,
        parcel: ParcelMeasure?
    ): List<Trigger>? {
        // A null config or a signalMapper that is not a SignalMapper makes this throw. A null
        // mapping result becomes an empty list.
        val signals = (config!!.signalMapper as SignalMapper).apply(event) as List<Trigger>?
        return signals ?: emptyList()
    }

    override fun isReady(event: RemainingCapacity, parcel: ParcelMeasure?): Boolean? {
        return null
    }

    override fun resolveOption(
        event: AddOrderUseCase,
        parcel: ParcelMeasure?
    ): ParcelMeasure? {
        // Always returns null, so a Resolver that uses this source as its factory ends with a null
        // result.
        return null
    }
}
