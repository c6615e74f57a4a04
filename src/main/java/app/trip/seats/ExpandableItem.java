/*
 * Consent context that carries an expanded flag and supplies a key resolver and a value lookup.
 * Both are created once in the constructor, and the getters return those same instances.
 */
package app.trip.seats;

import app.consent.flow2.ConsentContext;
import app.consent.flow2.KeyResolver;
import app.consent.flow2.ValueLookup;

import app.delegate.DelegatingAdapter;

import app.tracking.TrackingHelper;

public final class ExpandableItem implements ConsentContext {

    public final boolean expanded;

    public final TrackingHelper keyProvider;

    public final DelegatingAdapter listener;

    public ExpandableItem(boolean expanded) {
        this.expanded = expanded;

        this.keyProvider = new TrackingHelper(6);
        // expanded is assigned before this item is handed to the adapter, so the adapter already
        // sees the final flag.
        this.listener = new DelegatingAdapter(18, this);
    }

    @Override
    public final KeyResolver getKey() {
        return this.keyProvider;
    }

    @Override
    public final ValueLookup getLookup() {
        return this.listener;
    }
}
