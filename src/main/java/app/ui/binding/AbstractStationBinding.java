/*
 * Abstract binding for a station row: it keeps the root ConstraintLayout and the name TextView as
 * final fields, plus a public TicketDetailsUiState field named station.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tripdetails2.TicketDetailsUiState;

public abstract class AbstractStationBinding extends androidx.databinding.ViewDataBinding {
    public TicketDetailsUiState station;

    public final ConstraintLayout rootLayout;
    public final TextView nameView;

    public AbstractStationBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, ConstraintLayout rootLayout,
        TextView nameView) {
        super(0, rootView, bindingComponent);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
    }

    /**
     * Left to the concrete binding, which decides how a new state is stored and reaches the views.
     */
    public abstract void setStation(TicketDetailsUiState station);
}
