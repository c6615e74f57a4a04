package analytics.events

import androidx.core.util.Consumer
import com.snowplowanalytics.snowplow.tracker.SessionState

/**
 * Forwards each new session state to the owner's state as [Initialized].
 */
class SessionStateConsumer(val owner: ExperimentsState): Consumer<SessionState> {

    /**
     * Runs once per state change; nothing is filtered or deduplicated here.
     */
    override fun accept(data: SessionState) {
        owner.stateFlow.value = Initialized(data)
    }
}
