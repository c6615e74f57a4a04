/*
 * Concrete binding for the trip list screen that includes a toolbar and a seat summary layout, and
 * hands the view model's confirmation model to the seat summary binding. Bits 1 and 2 come from
 * observed slots 0 and 1, bit 4 marks a new view model, and bit 8 a full invalidation. Only bits 4
 * and 8 make executeBindings push a new model into the seat summary. The lifecycle owner,
 * invalidation and pending checks reach both included bindings, so one call on this binding covers
 * the whole screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ancillary.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.ui.widgets2.ToolbarBinding;
import app.reservation.ReservationViewModel;
import app.trip3.SeatReservationViewModel;

public final class TripListBinding extends AbstractTripListBinding {
    /**
     * Four slots: the root at 0, the toolbar include at 1, the seat summary include at 2, and the
     * trip list found through idMap at 3.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(4);
    public static final SparseIntArray idMap;
    public long dirtyFlags;
    // The included seat summary (slot 2) and toolbar (slot 1), under the names the mapper reads.
    public final AbstractSeatSummaryBinding header;
    public final ToolbarBinding toolbar;

    static {
        String[] layouts = {"toolbar", "view_seats_confirmation"};
        includedLayouts.setIncludes(0, new int[]{1, 2}, new int[]{app.common.R.layout.toolbar, R.layout.view_seats_confirmation}, layouts);
        idMap = new SparseIntArray();
        idMap.put(R.id.ftls_trips, 3);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 sets bit 1 and slot 1 sets bit 2. Both lie outside the 0xc mask in
        // executeBindings, so they only make hasPendingBindings true. Field ids other than 0 are
        // ignored.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                return markSeatSummaryDirty(fieldId);
            }
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        toolbarBinding.setLifecycleOwner(owner);
        seatSummaryBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(Object variable) {
        return false;
    }

    @Override
    public final void setViewModel(SeatReservationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final boolean markSeatSummaryDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SeatReservationViewModel viewModel = this.viewModel;
        long changed = flags & 0xcL;
        // Example: after setViewModel, flags is 4, so changed is 4 and getConfirmationUiModel is
        // read. A null view model still reaches seatSummaryBinding.setViewModel as null, which
        // leaves the summary's visibility flag false.
        ReservationViewModel seatSummary = changed != 0L && viewModel != null ? viewModel.getConfirmationUiModel() : null;
        if (changed != 0L) {
            seatSummaryBinding.setViewModel(seatSummary);
        }
        // The included bindings run their own pending work on every pass, even when this binding's
        // own flags were clear.
        toolbarBinding.executePendingBindings();
        seatSummaryBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The screen counts as pending while either include still has work, even if this binding's
        // own flags are zero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (seatSummaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        toolbarBinding.invalidateAll();
        seatSummaryBinding.invalidateAll();
        requestRebind();
    }

    public TripListBinding(DataBindingComponent component, View view, ConstraintLayout rootLayout, AbstractSeatSummaryBinding seatSummaryBinding, ToolbarBinding toolbarBinding, RecyclerView list) {
        super(component, view, rootLayout, seatSummaryBinding, toolbarBinding, list);
        // header and toolbar point to the same objects as seatSummaryBinding and toolbarBinding,
        // so a change through either name reaches the same binding.
        this.header = seatSummaryBinding;
        this.toolbar = toolbarBinding;
    }
}
