/*
 * Abstract data binding for a passenger list. The container, the included header binding and the
 * RecyclerView are fixed when it is constructed. The passenger selection view model arrives later
 * through setViewModel, which subclasses implement to store it and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ui.passengerselection.PassengerSelectionViewModel;

public abstract class AbstractPassengerListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public PassengerSelectionViewModel viewModel;
    public final LinearLayout container;
    public final SeatOfferBinding headerBinding;
    public final RecyclerView list;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * headerBinding belongs to an included layout, so the concrete subclass forwards the lifecycle
     * owner, invalidation and pending checks to it.
     */
    public AbstractPassengerListBinding(DataBindingComponent component, View view, LinearLayout container, SeatOfferBinding headerBinding, RecyclerView list) {
        super(1, view, component);
        this.container = container;
        this.headerBinding = headerBinding;
        this.list = list;
    }

    public abstract void setViewModel(PassengerSelectionViewModel viewModel);
}
