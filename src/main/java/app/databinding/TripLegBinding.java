/*
 * Binds a SeatReservationState to a leg row made of two included layouts: the trip leg item and
 * the transfer section. setVariable or invalidateAll marks the row dirty. executeBindings then
 * builds a fresh TransferLegItem for the leg row, shows the transfer section only when seat
 * selection is enabled, and flushes both included bindings. Pending work is reported if this
 * binding or either included one has any.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import app.event.ConsumableEvent;
import app.transfer.TransferLegItem;
import layouts.LayoutIds;
import app.installment.UiHelpers;
import androidx.databinding.DataBindingComponent;
import trip.reservation.SeatReservationState;

public final class TripLegBinding extends TripLegBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Bits 1 and 2 mark slots 0 and 1, bit 4 a new state from setVariable, and bit 8
     * invalidateAll.
     */
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts iIncludes = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts = iIncludes;
        // The root at index 0 includes the leg row at index 1 and the transfer layout at index 2.
        iIncludes.setIncludes(0, new int[]{1, 2}, new int[]{LayoutIds.view_trip_leg, LayoutIds.view_transfer}, new String[]{"view_trip_leg", "view_transfer"});
    }

    /**
     * Uses the base constructor that stores the two included bindings; the casts in every other
     * method depend on those types.
     */
    public TripLegBinding(DataBindingComponent bindingComponent, View view, TransferItemBinding transferItemBinding, TransferBinding transferBinding, ConstraintLayout rootLayout) {
        super(bindingComponent, view, transferItemBinding, transferBinding, rootLayout);
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Changes in slots 0 and 1 only set bits 1 and 2, which mask 12 in executeBindings
        // ignores; they still return true and schedule a rebind that only flushes the included
        // bindings.
        switch (i) {
            case 0:
                return onChangeIncluded(i2);
            case 1:
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onChangeIncluded(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // binding.BaseViewBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SeatReservationState seatReservationState = (SeatReservationState) this.data;
        // Mask 12 is bits 4 and 8, so only a new state or invalidateAll re-reads seat selection. A
        // null state gives false, and the transfer section is then gone.
        boolean z = (j & 12) != 0 && seatReservationState != null ? seatReservationState.isSeatSelectionEnabled() : false;
        if ((j & 12) != 0) {
            // The leg row (view_trip_leg) shows the leg as a TransferLegItem: its title, the seat summary,
            // a check icon when seats are selected, and it can be picked when the leg has seats to reserve;
            // picking it posts the state's seat event, which opens the seat reservation of the leg.
            TransferLegItem legItem = seatReservationState == null ? null : new TransferLegItem(seatReservationState.getTripUid(), seatReservationState.getTripLeg().getTripLegUid(), seatReservationState.getTripLegTitle(), seatReservationState.getSeatSummaryText(), seatReservationState.getHasSelectedSeats(), seatReservationState.getHasReservedSeats());
            if (legItem != null) {
                // Each rebuild creates a new item, so this observer is attached to that item
                // alone. The emitted event is not read: each emission posts a new ConsumableEvent
                // wrapping the state captured in this pass.
                legItem.selectionEvent.observeForever(event -> seatReservationState.getSeatState().setValue(new ConsumableEvent(seatReservationState)));
            }
            ((TransferItemBinding) this.includedBinding).setData(legItem);
            UiHelpers.setVisibleOrGone(((TransferBinding) this.transferBinding).layout, z);
        }
        ((TransferItemBinding) this.includedBinding).executePendingBindings();
        ((TransferBinding) this.transferBinding).executePendingBindings();
    }

    @Override // binding.BaseViewBinding
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns bit 8 rather than OR-ing it, and both included bindings are invalidated
            // too, so the whole row redraws.
            this.dirtyFlags = 8;
        }
        ((TransferItemBinding) this.includedBinding).invalidateAll();
        ((TransferBinding) this.transferBinding).invalidateAll();
        requestRebind();
    }

    @Override // binding.BaseViewBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, once this binding's own flags are found clear.
        return ((TransferItemBinding) this.includedBinding).hasPendingBindings() || ((TransferBinding) this.transferBinding).hasPendingBindings();
    }

    @Override
    public final boolean setVariable(Object obj) {
        // The cast is unchecked, so another type throws ClassCastException before the flags
        // change.
        this.data = (SeatReservationState) obj;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
        return true;
    }
}
