/*
 * Maps a consent step to a one-entry snowplow_event map. The map holds a SnowplowEvent labelled
 * with eventTarget, and its two constructor strings are chosen by mode. Every branch accepts only
 * SnowplowTracker steps and throws IllegalStateException for any other step.
 */
package app.eldanor;

import analytics.events.SnowplowTracker;
import app.consent.flow2.ConsentStep;
import app.consent.flow2.ValueLookup;
import snowplow.SnowplowEvent;

import java.util.Collections;
import java.util.Map;

public final class TrackingEventMapper implements ValueLookup {
    public final int mode;
    public final String eventTarget;

    public TrackingEventMapper(String eventTarget, int mode) {
        this.mode = mode;
        this.eventTarget = eventTarget;
    }

    @Override
    public final Map lookup(ConsentStep step) {
        switch (this.mode) {
            // Mode 0 uses session-start with status.currency.
            case 0:
                if (step instanceof SnowplowTracker) {
                    SnowplowEvent event = new SnowplowEvent("session-start", "status.currency");
                    event.label = eventTarget;
                    return Collections.singletonMap("snowplow_event", event);
                }
                StringBuilder message = new StringBuilder();
                message.append("Currency app start event is not supported for ");
                message.append(step);
                throw new IllegalStateException(message.toString());
            // Mode 1 uses session-start with status.app_language. Both cases return or throw, so
            // neither one falls through.
            case 1:
                if (step instanceof SnowplowTracker) {
                    SnowplowEvent event = new SnowplowEvent("session-start", "status.app_language");
                    event.label = eventTarget;
                    return Collections.singletonMap("snowplow_event", event);
                }
                StringBuilder message2 = new StringBuilder();
                message2.append("User language app start event is not supported for ");
                message2.append(step);
                throw new IllegalStateException(message2.toString());
        }
        // Reached for any mode other than 0 or 1, for example 2, and uses Station Details with
        // user_location.
        if (step instanceof SnowplowTracker) {
            SnowplowEvent event = new SnowplowEvent("Station Details", "user_location");
            event.label = eventTarget;
            return Collections.singletonMap("snowplow_event", event);
        }
        // The message includes the step's toString, so the error shows which step was rejected.
        StringBuilder message3 = new StringBuilder();
        message3.append("Station details my location button clicked event is not supported for ");
        message3.append(step);
        throw new IllegalStateException(message3.toString());
    }
}
