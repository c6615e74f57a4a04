/*
 * Concrete binding for the tickets list screen. The constructor maps six slots: coordinator, a
 * frame holding the no-tickets include, the swipe-refresh layout, the FAB and the RecyclerView.
 * Observable changes and setViewModel set dirty bits. executeBindings reads the FAB visibility,
 * the empty-state flag and the busy condition from the TripsViewModel, then applies only what the
 * bits select. FAB clicks come back through onItemClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import callback.ClickListener;
import app.factory.DerivedCondition;
import app.ui.listener.ViewPositionListener;
import ticket.resources.LayoutRes;
import ticket.resources.ViewIdRes;
import app.tickets.TicketListDependencies;
import app.tickets.TripsViewModel;
import app.provider.ProviderHolder;
import app.installment.UiHelpers;
import app.update.ForceUpdateViewModel;

public final class TicketsListBinding extends AbstractTicketsListBinding
        implements ViewPositionListener {

    /**
     * Slot 1, the frame, contains the no-tickets layout, whose binding lands in slot 4 of 6.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    /**
     * The view with id ftl_tickets fills slot 5, the RecyclerView.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Binding of the no-tickets include; lifecycle owner, pending state and invalidation follow
     * this binding's.
     */
    public final AbstractActionBinding emptyStateBinding;

    /**
     * FAB click listener, set on the FAB only during a full rebind.
     */
    public final ClickListener viewCallback;

    // Bits 0-2 mark the observed fields, bit 3 the view model, bit 4 a full rebind.
    public long dirtyFlags = -1L;

    static {
        String[] emptyStateLayouts = new String[] {"view_no_tickets"};
        int[] emptyStateIndices = new int[] { 4};
        int[] emptyStates = new int[] {LayoutRes.view_no_tickets};

        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1, emptyStateIndices, emptyStates, emptyStateLayouts);

        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIdRes.ftl_tickets, 5);
    }

    public TicketsListBinding(View rootView) {
        // mapBindings fills the six slots from tags, the include and the id map.
        this(rootView, androidx.databinding.ViewDataBinding.mapBindings(rootView, 6, includes, viewIdMap));
    }

    private TicketsListBinding(View view, Object[] objects) {
        // Slots handed to the base: 3 FAB, 0 coordinator, 2 swipe-refresh layout, 5 list.
        super(null, view, (ExtendedFloatingActionButton) objects[3], (CoordinatorLayout) objects[0], (SwipeRefreshLayout) objects[2], (RecyclerView) objects[5]);

        // Clears the tags these views carried for mapping; the fields now reference them directly.
        fab.setTag(null);
        ftlParent.setTag(null);
        refreshLayout.setTag(null);
        FrameLayout object0 = (FrameLayout) objects[1];
        object0.setTag(null);

        // Slot 4 is the include's binding; containingBinding ties it to this one.
        this.emptyStateBinding = (AbstractActionBinding) objects[4];
        if (this.emptyStateBinding != null ) {
            this.emptyStateBinding.containingBinding = this;
        }
        // Stores this binding as the root view's tag so DataBindingUtil can find it from the view.
        setRootTag(view);
        // Must exist before invalidateAll, because the full rebind it requests sets this listener
        // on the FAB.
        viewCallback = new ClickListener(1, 3, this);
        // Replaces the initial -1 with 16 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int id, int index, Object obj) {
        // Ids follow updateRegistration in executeBindings: 0 the empty-state flag, 1 the busy
        // condition, 2 the FAB visibility flag. Only index 0 marks a bit. Example: the busy
        // condition flips, id 1 sets bit 1, and only setRefreshing runs next pass.
        switch (id) {
            case 0 : return onChangeEmptyStateBinding(index);
            case 1 : return onChangeViewData(index);
            case 2 :
                if (index == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L << 2;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The include gets the same owner as this binding.
        emptyStateBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(Object variable)  {
        // Rejects every variable; the model only arrives through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(TripsViewModel viewModel) {
        // Bit 3 hits masks 0x1c, 0x19, 0x1a and 0x18 but not 0x10, so everything is recomputed
        // except the FAB listener, which does not depend on the model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L << 3;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Bit 1 is in masks 0x1a and 0x1f only, so just the refreshing state is recomputed.
     */
    public final boolean onChangeViewData(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0 reaches 0x19, so the refresh layout's visibility is recomputed, but not the include's
     * data.
     */
    public final boolean onChangeEmptyStateBinding(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Nothing happens without a view model and its FAB model. The find booking click is tracked
     * before the find-ticket request is posted.
     */
    @Override
    public final void onItemClick(View callbackArg_0, int index) {
        TripsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ForceUpdateViewModel fabUiModel = viewModel.getFabUiModel();
            if (fabUiModel != null) {
                ProviderHolder trackingEvent = new ProviderHolder(19);
                fabUiModel.getAnalytics().track(trackingEvent);
                viewModel.getFindTicketDelegate().openFindTicket();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy;
        synchronized (this) {
            // Copying and zeroing under the lock keeps bits set by another thread during this pass
            // for the next one.
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0L;
        }

        TripsViewModel viewModel = this.viewModel;
        boolean fabVisible;
        boolean refreshLayoutVisible;
        boolean refreshing = false;
        TicketListDependencies dependencies;

        // 0x1f covers all five bits; with none set only the include flush at the end runs.
        if ((dirtyFlagsCopy & 0x1fL) != 0L) {
            // 0x1c is bits 2, 3 and 4: FAB visibility flag, new model or full rebind.
            if ((dirtyFlagsCopy & 0x1cL) != 0L) {
                ForceUpdateViewModel fabUiModel;
                if (viewModel != null) {
                    fabUiModel = viewModel.getFabUiModel();
                } else {
                    fabUiModel = null;
                }
                androidx.databinding.ObservableBoolean fabUiModelIsFabVisible;
                if (fabUiModel != null) {
                    fabUiModelIsFabVisible = fabUiModel.getUpdateFlow();
                } else {
                    fabUiModelIsFabVisible = null;
                }
                // Registered as id 2; a null model or FAB model leaves the flag false and the FAB
                // gone.
                updateRegistration(2, fabUiModelIsFabVisible);
                if (fabUiModelIsFabVisible != null) {
                    fabVisible = fabUiModelIsFabVisible.get();
                } else {
                    fabVisible = false;
                }
            } else {
                fabVisible = false;
            }
            // 0x19 is bits 0, 3 and 4; dependencies fetched here also feed the include under 0x18,
            // which is a subset of these bits.
            if ((dirtyFlagsCopy & 0x19L) != 0L) {
                if (viewModel != null) {
                    dependencies = viewModel.getNoTicketsUiModel();
                } else {
                    dependencies = null;
                }
                androidx.databinding.ObservableBoolean dependenciesIsEmpty;
                if (dependencies != null) {
                    dependenciesIsEmpty = dependencies.isDeletingTicket();
                } else {
                    dependenciesIsEmpty = null;
                }
                // Registered as id 0, so empty-state flag changes come back through
                // onChangeEmptyStateBinding.
                updateRegistration(0, dependenciesIsEmpty);
                // The refresh layout is hidden while the flag is true; no dependencies, hence a
                // null flag, gives true and keeps it visible.
                refreshLayoutVisible = !(dependenciesIsEmpty != null ? dependenciesIsEmpty.get() : false);
            } else {
                // Defaults only; the apply steps for these values use masks that include bits from
                // 0x19, so they are not written.
                refreshLayoutVisible = false;
                dependencies = null;
            }
            // 0x1a is bits 1, 3 and 4.
            if ((dirtyFlagsCopy & 0x1aL) != 0L) {
                DerivedCondition viewModelIsRefreshing;
                if (viewModel != null) {
                    viewModelIsRefreshing = viewModel.getActionBusy();
                } else {
                    viewModelIsRefreshing = null;
                }
                // Registered as id 1; with no condition refreshing stays false.
                updateRegistration(1, viewModelIsRefreshing);
                if (viewModelIsRefreshing != null) {
                    refreshing = viewModelIsRefreshing.get();
                }
            }
        } else {
            fabVisible = false;
            refreshLayoutVisible = false;
            dependencies = null;
        }

        // Only bit 4, a full rebind, resets the listener, since viewCallback never changes.
        if ((dirtyFlagsCopy & 0x10L) != 0L) {
            fab.setOnClickListener(viewCallback);
        }
        if ((dirtyFlagsCopy & 0x1cL) != 0L) {
            UiHelpers.setVisibleOrGone(fab, fabVisible);
        }
        if ((dirtyFlagsCopy & 0x19L) != 0L) {
            UiHelpers.setVisibleOrGone(refreshLayout, refreshLayoutVisible);
        }
        if ((dirtyFlagsCopy & 0x1aL) != 0L) {
            // Applied under the same mask that read it, so a stale false is never written.
            refreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlagsCopy & 0x18L) != 0L) {
            // Runs on a new model or full rebind; null dependencies are passed on as they are.
            emptyStateBinding.setData(dependencies);
        }

        // Runs every pass so changes pending only inside the include are applied.
        emptyStateBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits first, then the include, so a change waiting only in the include still
            // counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is bit 4 alone, contained in every apply mask, so the next pass redoes everything
            // including the FAB listener; the include is reset too.
            dirtyFlags = 16L;
        }
        emptyStateBinding.invalidateAll();
        requestRebind();
    }
}
