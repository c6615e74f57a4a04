/*
 * Binds a TicketDetailsUiState to a station row through data binding. setStation, or setVariable
 * for a null or matching value, stores the state, sets a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the bits under the lock, then writes the departure
 * station name into nameView. Construction maps the two views, clears their tags and invalidates
 * everything, so the first pass always binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.delegate.TripUtils;
import app.tripdetails2.TicketDetailsUiState;

/**
 * One station row of a ticket's trip leg (item_ticket_trip_leg_station): the row layout and the
 * station's name, taken from the TicketDetailsUiState set on it.
 */
public final class ItemTicketTripLegStationBinding extends AbstractStationBinding {
    /**
     * Bit 0x1 marks a new station, 0x2 a full invalidation.
     */
    public long dirtyFlags = -1L;

    public ItemTicketTripLegStationBinding(View root) {
        // Two views are mapped from the root: the constraint layout at index 0 and the name text
        // at index 1.
        this(root, ViewDataBinding.mapBindings(root, 2, null, null));
    }

    private ItemTicketTripLegStationBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        rootLayout.setTag(null);
        nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setStation(TicketDetailsUiState station) {
        this.station = station;
        // The flags change under the object lock because executeBindings and hasPendingBindings
        // read them under the same lock.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Null is accepted and clears the station, and the next pass then writes a null name. Any
        // other type returns false.
        if (variable == null || variable instanceof TicketDetailsUiState) {
            setStation((TicketDetailsUiState) variable);
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        TicketDetailsUiState station = this.station;
        // The 0x3 mask covers both bits, so a new station and a full invalidation both rewrite the
        // name.
        if ((flags & 0x3L) != 0L) {
            TripUtils.setTextIfChanged(nameView, station != null ? station.getDepartureStationName() : null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
