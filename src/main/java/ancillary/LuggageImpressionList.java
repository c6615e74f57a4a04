/*
 * Wraps a list of impressions and serves it both as an indexed ImpressionList and as a ValueLookup
 * that turns the whole list into a tracking event. Callers either pass a ready list or build one
 * from an ImpressionSource, where every item gets the same two float values. The public items list
 * is handed to the event as it is, so later changes to it show up there too.
 */
package ancillary;

import analytics.events.CartAction;
import analytics.events.SnowplowTracker;

import app.consent.flow2.ConsentStep;
import app.consent.flow2.ValueLookup;

import app.ecommerce.ProductImpressionEvent;

import impression.Impression;
import impression.ImpressionList;
import impression.ImpressionSource;
import impression.PositionedImpression;

import kotlin.Pair;

import kotlin.ranges.RangesKt;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class LuggageImpressionList implements ValueLookup, ImpressionList {
    public final ArrayList items;

    public LuggageImpressionList(ArrayList items) {
        this.items = items;
    }

    /**
     * Visits indices 0 up to count() - 1, so a count of 3 yields three PositionedImpressions and a
     * count of 0 or less yields an empty list.
     */
    public LuggageImpressionList(float f, float f2, ImpressionSource impressionSource) {
        IntRange indices = RangesKt.until(0, impressionSource.count());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (((IntIterator) iterator).hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            arrayList.add(new PositionedImpression(f, f2, impressionSource.itemAt(index)));
        }
        this.items = arrayList;
    }

    @Override
    public Map lookup(ConsentStep step) {
        if (step instanceof SnowplowTracker) {
            // The map has exactly one entry under "snowplow_event", tagged with
            // CartAction.DETAIL's value.
            return MapsKt.mapOf(new Pair("snowplow_event", new ProductImpressionEvent(CartAction.DETAIL.getValue(), this.items)));
        }
        // Any other ConsentStep, including null, fails here instead of returning an empty map.
        throw new IllegalStateException("Luggage Product Impression Event is not supported for " + step);
    }

    @Override
    public Impression get(int i) {
        // An index outside the list throws from ArrayList, and an element that is not a
        // PositionedImpression (possible through the first constructor) throws ClassCastException.
        return (PositionedImpression) this.items.get(i);
    }
}
