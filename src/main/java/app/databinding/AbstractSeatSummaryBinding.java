/*
 * Holds the views of the seat summary card and the ReservationViewModel it shows. Subclasses
 * implement setViewModel, which stores the model in the public viewModel field that their bindings
 * read.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reservation.ReservationViewModel;

/** Base of the seat summary card binding (view_seat_summary): its views and the model that setViewModel sets. */
public abstract class AbstractSeatSummaryBinding extends ViewDataBinding {
    public ReservationViewModel viewModel;
    public final Button button;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    public AbstractSeatSummaryBinding(DataBindingComponent bindingComponent, View root, Button button,
            ConstraintLayout container, TextView titleText, TextView subtitleText) {
        // The 3 tells ViewDataBinding how many observable local fields this binding can watch.
        super(3, root, bindingComponent);
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(ReservationViewModel viewModel);
}
