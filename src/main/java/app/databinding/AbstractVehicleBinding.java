/*
 * Abstract data binding for a vehicle screen that keeps an included binding and the vehicle view
 * as final references fixed at construction. Storing the seat reservation view model and
 * scheduling the rebind are left to the subclass's setViewModel.
 */
package app.databinding;

import android.view.View;

import de.braberio.ancillary.ui.seatreservation.vehicle.views.VehicleView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.widgets2.IncludeBindingBase;
import seatreservation2.SeatReservationViewModel;

public abstract class AbstractVehicleBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public SeatReservationViewModel viewModel;
    public final IncludeBindingBase includedBinding;
    public final VehicleView vehicleView;

    static {
        DEFAULT_ID = 0;
    }

    public AbstractVehicleBinding(DataBindingComponent component, View view, IncludeBindingBase includedBinding, VehicleView vehicleView) {
        super(2, view, component);
        this.includedBinding = includedBinding;
        this.vehicleView = vehicleView;
    }

    public abstract void setViewModel(SeatReservationViewModel viewModel);
}
