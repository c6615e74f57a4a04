/*
 * Abstract data binding for a trip list screen that holds the root layout, an included seat
 * summary binding, an included toolbar binding and a RecyclerView, all fixed at construction. The
 * seat reservation view model is set afterwards through setViewModel. TripListBinding implements
 * that method by passing the model's confirmation data down to the seat summary binding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.widgets2.ToolbarBinding;
import app.trip3.SeatReservationViewModel;

public abstract class AbstractTripListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public SeatReservationViewModel viewModel;
    public final ConstraintLayout rootLayout;
    public final AbstractSeatSummaryBinding seatSummaryBinding;
    public final ToolbarBinding toolbarBinding;
    public final RecyclerView list;

    static {
        DEFAULT_ID = 0;
    }

    public AbstractTripListBinding(DataBindingComponent component, View view, ConstraintLayout rootLayout, AbstractSeatSummaryBinding seatSummaryBinding, ToolbarBinding toolbarBinding, RecyclerView list) {
        super(2, view, component);
        this.rootLayout = rootLayout;
        this.seatSummaryBinding = seatSummaryBinding;
        this.toolbarBinding = toolbarBinding;
        this.list = list;
    }

    public abstract void setViewModel(SeatReservationViewModel viewModel);
}
