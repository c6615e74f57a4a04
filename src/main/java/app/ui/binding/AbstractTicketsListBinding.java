/*
 * Abstract binding for the tickets list screen. It holds a FAB, the coordinator, a swipe-refresh
 * layout and the RecyclerView, plus a public TripsViewModel field. How a new view model is applied
 * is left to the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.tickets.TripsViewModel;

public abstract class AbstractTicketsListBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingIndex;

    public TripsViewModel viewModel;

    public final ExtendedFloatingActionButton fab;
    public final CoordinatorLayout ftlParent;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView ticketList;

    static {
        // Fixed at 0; nothing else assigns it.
        bindingIndex = 0;
    }

    public AbstractTicketsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, ExtendedFloatingActionButton fab,
        CoordinatorLayout coordinator, SwipeRefreshLayout refreshLayout,
        RecyclerView ticketList) {
        // 3 matches the field ids 0 to 2 that TicketsListBinding handles in onFieldChange.
        super(3, rootView, bindingComponent);
        this.fab = fab;
        // The coordinator argument is stored under the name ftlParent.
        this.ftlParent = coordinator;
        this.refreshLayout = refreshLayout;
        this.ticketList = ticketList;
    }

    /**
     * Implemented by TicketsListBinding, which stores the model, marks its dirty bit and schedules
     * a rebind.
     */
    public abstract void setViewModel(TripsViewModel viewModel);
}
