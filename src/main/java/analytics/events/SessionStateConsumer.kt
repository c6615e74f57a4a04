package analytics.events

import androidx.core.util.Consumer
import com.snowplowanalytics.snowplow.tracker.SessionState

/**
 * Forwards each new session state to the owner's sender as a [SessionNotification].
 */
class SessionStateConsumer(val owner: AttributedType): Consumer<SessionState> {

    /**
     * Runs once per state change; nothing is filtered or deduplicated here.
     */
    override fun accept(data: SessionState) {
        owner.sender.send(null, SessionNotification(data))
    }
}
