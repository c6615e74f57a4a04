/*
 * Builds one of two Snowplow analytics events from a label, chosen by kind. 0 gives an
 * exploration-map-shown search interaction, and any other kind gives a checkout submit-invalid
 * event. lookup accepts only a SnowplowTracker consumer and hands the event to
 * ColorBlend.wrapEvent under the snowplow_event name. Any other consumer makes it throw
 * IllegalStateException. getEventName returns the label, not the Snowplow action.
 */
package app.tracking.events;

import analytics.events.SnowplowTracker;
import app.text.ColorBlend;
import app.consent.flow2.ConsentStep;
import app.consent.flow2.ValueLookup;
import naming.EventNamed;
import snowplow.SnowplowEvent;

import java.util.Map;

public final class TrackingEvent implements ValueLookup, EventNamed {
    public final int kind;
    public final String label;

    public TrackingEvent(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public Map lookup(ConsentStep value) {
        switch (kind) {
            case 0:
                if (value instanceof SnowplowTracker) {
                    SnowplowEvent event = new SnowplowEvent("Search Interactions", "exploration_map.shown");
                    event.label = this.label;
                    return ColorBlend.wrapEvent("snowplow_event", event);
                }
                throw new IllegalStateException(ColorBlend.concat("Exploration map shown in search mask event is not supported for ", value));
            // default catches every kind except 0, so an unknown kind is reported as the checkout
            // event.
            default:
                if (value instanceof SnowplowTracker) {
                    SnowplowEvent event2 = new SnowplowEvent("Checkout", "checkout.submit_invalid");
                    event2.label = this.label;
                    return ColorBlend.wrapEvent("snowplow_event", event2);
                }
                throw new IllegalStateException(ColorBlend.concat("Buy button error event is not supported for ", value));
        }
    }

    @Override
    public String getEventName() {
        return this.label;
    }
}
