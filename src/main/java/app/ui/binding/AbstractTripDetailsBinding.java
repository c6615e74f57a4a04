/*
 * Abstract binding for the trip tab of ticket details. It holds two included bindings, a toggle
 * section and a recycler section, and a TicketDetailsViewModel field. getViewModel and
 * setViewModel are aliases for that field, and a static inflate builds the concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.orders.TicketDetailsViewModel;

public abstract class AbstractTripDetailsBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingIndex;

    public TicketDetailsViewModel tripDetails;

    public final AbstractToggleBinding primaryBinding;
    public final AbstractRecyclerSectionBinding secondaryBinding;

    static {
        bindingIndex = 0;
    }

    public AbstractTripDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, AbstractToggleBinding primaryBinding, AbstractRecyclerSectionBinding secondaryBinding) {
        // The 3 matches the field ids 0 to 2 that TicketNewStationsBinding handles in
        // onFieldChange.
        super(3, rootView, bindingComponent);
        this.primaryBinding = primaryBinding;
        this.secondaryBinding = secondaryBinding;
    }

    public abstract void setTripDetails(TicketDetailsViewModel tripDetails);

    /** The view model, under the name the ticket details fragment binds it by. */
    public TicketDetailsViewModel getViewModel() {
        return tripDetails;
    }

    public void setViewModel(TicketDetailsViewModel viewModel) {
        // Going through setTripDetails lets an implementation such as TicketNewStationsBinding
        // mark its dirty bit and schedule a rebind; assigning tripDetails directly would skip
        // both.
        setTripDetails(viewModel);
    }

    public static AbstractTripDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_ticket_details_trip; the generic result of DataBindingUtil.inflate is
        // returned as this type.
        return DataBindingUtil.inflate(inflater, ticket.resources.LayoutRes.fragment_ticket_details_trip, root, attachToRoot);
    }
}
