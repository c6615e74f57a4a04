package tracking

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.dispatch10.MultiCallback
import app.layout3.Dispatcher

/**
 * The result of loading the booked order's tickets after [retryCount] retries, tracked by the order
 * confirmation: kind 2 a success, any other kind a failure. Only Snowplow takes it, as the "Ticket"
 * / "on_retry" event that the lookups build.
 */
class SearchResultState(@JvmField val retryCount: Int, @JvmField val kind: Int) : ConsentContext {

    override fun getKey(): KeyResolver = KeyResolver { step ->
        when {
            step !is SnowplowTracker -> null
            kind == 2 -> "Manual ticket download success"
            else -> "Manual ticket download failed"
        }
    }

    override fun getLookup(): ValueLookup = if (kind == 2) Dispatcher(9, this) else MultiCallback(1, this)
}
