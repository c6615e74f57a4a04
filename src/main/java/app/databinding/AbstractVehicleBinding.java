package app.databinding;

import android.view.View;

import de.braberio.ancillary.ui.seatreservation.vehicle.views.VehicleView;

import app.binding.BindingComponent;
import app.binding.DataBinding;
import app.common.databinding.TopBarBinding;
import app.seatreservation.VehicleViewModel;

/**
 * Abstract base with an included top bar binding and a vehicle view; viewModel starts null and is
 * never assigned here.
 */
public abstract class AbstractVehicleBinding extends DataBinding {
    /**
     * Fixed at 0 by the static block below.
     */
    public static final int DEFAULT_ID;
    public VehicleViewModel viewModel;
    public final TopBarBinding includedBinding;
    public final VehicleView vehicleView;

    static {
        DEFAULT_ID = 0;
    }

    public AbstractVehicleBinding(BindingComponent component, View view, TopBarBinding includedBinding, VehicleView vehicleView) {
        super(2, view, component);
        this.includedBinding = includedBinding;
        this.vehicleView = vehicleView;
    }

    public abstract void setViewModel(VehicleViewModel viewModel);
}
