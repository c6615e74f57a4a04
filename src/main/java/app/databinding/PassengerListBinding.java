/*
 * Concrete binding for the passenger list that includes a seat header layout and forwards the view
 * model's header price state into it. Dirty bit 2 marks a new view model, bit 4 a full
 * invalidation, and bit 1 a change in observed slot 0. executeBindings reads the header only when
 * bit 2 or 4 is set, and it always lets the header binding run its own pending work. The lifecycle
 * owner, invalidation and pending checks are all forwarded to the included header binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ancillary.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.passenger.PriceState;
import ui.passengerselection.PassengerSelectionViewModel;

public final class PassengerListBinding extends AbstractPassengerListBinding {
    /**
     * The mapped-view array has five entries: the root at 0, the included header at 1 and the
     * three id-mapped views at 2 to 4.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(5);
    public static final SparseIntArray idMap;
    public long dirtyFlags;

    static {
        String[] layouts = {"view_seat_header"};
        // Declares that view 0 includes view_seat_header, whose binding takes slot 1.
        includedLayouts.setIncludes(0, new int[]{1}, new int[]{R.layout.view_seat_header}, layouts);
        idMap = new SparseIntArray();
        idMap.put(R.id.fps_divider, 2);
        idMap.put(R.id.fps_passengers_title, 3);
        idMap.put(R.id.fps_passengers, 4);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is outside the mask 6 used in executeBindings, so on its own it does not
                // call setOffer again. It only makes hasPendingBindings report true.
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        headerBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(Object variable) {
        return false;
    }

    @Override
    public final void setViewModel(PassengerSelectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PassengerSelectionViewModel viewModel = this.viewModel;
        long changed = flags & 6L;
        // Example: after setViewModel, flags is 2, so changed is 2 and the header is read. With a
        // null view model, setOffer still runs and receives null.
        PriceState header = changed != 0L && viewModel != null ? viewModel.getHeader() : null;
        if (changed != 0L) {
            headerBinding.setOffer(header);
        }
        headerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    public PassengerListBinding(DataBindingComponent component, View view, LinearLayout container, SeatOfferBinding headerBinding, RecyclerView list) {
        super(component, view, container, headerBinding, list);
    }
}
