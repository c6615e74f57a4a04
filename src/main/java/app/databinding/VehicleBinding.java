/*
 * Binds a SeatReservationViewModel's loading flag to the visibility of an included progress loader
 * layout shown with a VehicleView. The view model arrives through setViewModel, never through
 * setVariable. A change of the flag or a new view model sets dirty bits, and executeBindings
 * re-reads the flag, shows the loader while it is true and hides it otherwise. It then flushes the
 * included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.ancillary.R;
import app.resource.ids.LayoutResourceIds;
import app.installment.UiHelpers;
import app.ui.widgets2.IncludeBindingBase;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import de.braberio.ancillary.ui.seatreservation.vehicle.views.VehicleView;
import seatreservation2.SeatReservationViewModel;

public final class VehicleBinding extends AbstractVehicleBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    /**
     * Bit 1 marks slot 0 (the loading flag), bit 2 slot 1, bit 4 a new view model, and bit 8
     * invalidateAll.
     */
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts iIncludes = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts = iIncludes;
        // the progress loader layout is included at binding index 1
        iIncludes.setIncludes(0, new int[]{1}, new int[]{LayoutResourceIds.dialog_progress_loader}, new String[]{"dialog_progress_loader"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        int i = R.id.fv_vehicle;
        // Maps the vehicle view's id to index 2, after the root and the included loader.
        sparseIntArray.put(i, 2);
    }

    public VehicleBinding(DataBindingComponent bindingComponent, View view, IncludeBindingBase includeBindingBase, VehicleView vehicleView) {
        super(bindingComponent, view, includeBindingBase, vehicleView);
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only property id 0 counts. Slot 1's bit 2 is outside mask 13 in executeBindings, so such
        // a change schedules a rebind that leaves the loader's visibility unchanged.
        switch (i) {
            case 0:
                return onChangeVehicleFlag(i2);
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

    public final boolean onChangeVehicleFlag(int i) {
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
        SeatReservationViewModel seatReservationViewModel = this.viewModel;
        boolean z = false;
        // Mask 13 is bits 1, 4 and 8. Example: the view model is replaced, so j = 4; the flag is
        // re-read from the new model and re-registered in slot 0. If the flag is false or the
        // model is null, the loader is gone.
        if ((j & 13) != 0) {
            ObservableBoolean observableFlag = seatReservationViewModel != null ? seatReservationViewModel.isLoading() : null;
            updateRegistration(0, observableFlag);
            if (observableFlag != null) {
                z = observableFlag.get();
            }
        }
        if ((j & 13) != 0) {
            UiHelpers.setVisibleOrGone(this.includedBinding.getRoot(), z);
        }
        // Runs on every pass, so the loader's own pending changes are applied even when this
        // binding had no dirty bits.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override // binding.BaseViewBinding
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns bit 8 rather than OR-ing it, and the loader binding is invalidated too,
            // so everything rebinds.
            this.dirtyFlags = 8;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override // binding.BaseViewBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.includedBinding.hasPendingBindings();
    }

    @Override // app.databinding.AbstractVehicleBinding
    public final void setViewModel(SeatReservationViewModel seatReservationViewModel) {
        this.viewModel = seatReservationViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(Object obj) {
        // Rejects every variable; the view model can only be set through setViewModel.
        return false;
    }
}
