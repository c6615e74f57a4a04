/*
 * Builds the analytics payload for a consent step, as a map keyed snowplow_event, and chooses the
 * event by the mode set at construction. In mode 0, a SnowplowTracker step gets a session-start
 * event labelled with eventTarget, a CommerceTracker step gets an empty map, and any other step
 * throws. Every other mode accepts only a SnowplowTracker step and returns an ecommerce event
 * whose payload carries eventTarget, 0 and EUR, with no products.
 */
package app.eldanor;

import analytics.events.SnowplowTracker;
import app.consent.flow2.ConsentStep;
import app.consent.flow2.ValueLookup;
import app.ecommerce.EcommerceEvent;
import snowplow.SnowplowEvent;
import tracking.SnowplowPayload;
import tracking.CommerceTracker;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Collections;
import java.util.Map;

public final class SnowplowEventMapper implements ValueLookup {
    public final int mode;
    public final String eventTarget;

    public SnowplowEventMapper(String eventTarget, int mode) {
        this.mode = mode;
        this.eventTarget = eventTarget;
    }

    @Override
    public final Map lookup(ConsentStep step) {
        Map mapOf;
        switch (this.mode) {
            case 0:
                // The SnowplowTracker check runs first, so a step that matches both types gets the
                // event rather than the empty map.
                if (step instanceof SnowplowTracker) {
                    SnowplowEvent event = new SnowplowEvent("session-start", "black_sea_hybrid_target");
                    event.label = eventTarget;
                    // Returns straight out of the switch, while the other branches assign mapOf
                    // and break.
                    return Collections.singletonMap("snowplow_event", event);
                }
                if (step instanceof CommerceTracker) {
                    mapOf = MapsKt.emptyMap();
                } else {
                    StringBuilder message = new StringBuilder();
                    message.append("Black sea pp start event is not supported for ");
                    message.append(step);
                    throw new IllegalStateException(message.toString());
                }
                break;
            // Any mode other than 0, for example 1 or -5, lands here.
            default:
                if (!(step instanceof SnowplowTracker)) {
                    StringBuilder message = new StringBuilder();
                    message.append("Snowplow Successful web order event is not supported for ");
                    message.append(step);
                    throw new IllegalStateException(message.toString());
                }
                SnowplowPayload snowplowPayload = new SnowplowPayload(eventTarget, 0, "EUR", "", null);
                EcommerceEvent ecommerceEvent = new EcommerceEvent();
                ecommerceEvent.payload = snowplowPayload;
                ecommerceEvent.products = Collections.emptyList();
                mapOf = MapsKt.mapOf(new Pair("snowplow_event", ecommerceEvent));
                break;
        }
        return mapOf;
    }
}
