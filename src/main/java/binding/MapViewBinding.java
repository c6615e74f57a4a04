/*
 * Binds the exploration map screen to a CaldaLioViewModel: a button whose text is the pick-origin
 * message and which is shown while the destination loads, a progress bar shown while the origin
 * loads, and an included toolbar. Observable changes reach onFieldChange by slot (0 message, 1
 * destination loading, 2 toolbar, 3 origin loading) and set bits 1, 2, 4 and 8. setViewModel sets
 * 16 and invalidateAll sets 32. executeBindings re-reads only the observables whose bits are set,
 * updates their views, then runs the toolbar's own pending bindings.
 */
package binding;

import app.accessibility.TextAccessibilityAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickListener;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import caldalio.CaldaLioViewModel;

import app.installment.UiHelpers;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.LayoutResourceIds;

import app.resources2.ViewIds;

import app.ui.widgets2.ToolbarBinding;

import callback.ClickHandler;

public final class MapViewBinding extends AbstractMapBinding implements ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    public final ClickListener clickListener;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 32.
     */
    public long dirtyFlags = -1;

    public MapViewBinding(View root) {
        // Seven slots: 0 the coordinator root, 1 the constraint layout, 2 the progress bar, 3 the
        // button, 4 the toolbar, 5 the space and 6 the map view.
        this(root, ViewDataBinding.mapBindings(root, 7, includedLayouts, viewIds));
    }

    // Views are mapped once and shared with the super constructor.
    private MapViewBinding(View root, Object[] bindings) {
        super(null, root,
                (MaterialButton) bindings[3],
                (MapView) bindings[6],
                (LinearProgressIndicator) bindings[2],
                (ToolbarBinding) bindings[4]);

        Space space = (Space) bindings[5];
        this.button.setTag(null);
        this.progressBar.setTag(null);
        // Linking the included toolbar to this binding lets the toolbar's rebind requests go
        // through this parent.
        ViewDataBinding included = this.toolbarBinding;
        if (included != null) {
            included.containingBinding = this;
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);

        setRootTag(root);

        this.clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so both bindings observe against one
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int index, Object obj) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3)
                        return false;
                    ObservableBoolean isLoadingOrigin = (ObservableBoolean) obj;
                    // Only property id 0, the whole-object change, marks the origin loading flag
                    // dirty; other ids return false.
                    if (index != 0)
                        return false;
                    synchronized (this) {
                        dirtyFlags |= 8;
                    }
                    return true;
                }
                ToolbarBinding toolbar = (ToolbarBinding) obj;
                return onChangeToolbarBinding(index);
            }
            ObservableBoolean isLoadingDestination = (ObservableBoolean) obj;
            return onChangeViewModelIsLoadingDestination(index);
        }
        ObservableInt pickOriginCityMessage = (ObservableInt) obj;
        return onChangeViewModelPickOriginCityMessage(index);
    }

    @Override
    public final boolean setVariable(Object variable) {
        // No variable is accepted through the generic setter, so callers must use setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(CaldaLioViewModel vm) {
        // Bit 16 is in masks 49, 50 and 56, so all three observables are read again from the new
        // view model and their registrations move to it.
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final boolean onChangeToolbarBinding(int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeViewModelIsLoadingDestination(int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModelPickOriginCityMessage(int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onClick(View clickedView, int sourceId) {
        // Clicks are ignored while no view model is set.
        CaldaLioViewModel vm = this.viewModel;
        if (vm != null) {
            vm.pickOriginCity();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy;
        synchronized (this) {
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0;
        }

        boolean loadingDest = false;
        int messageId = 0;
        boolean loadingOrigin = false;
        CaldaLioViewModel vm = this.viewModel;
        // 59 is 32+16+8+2+1. Bit 4 (toolbar) is left out because the toolbar rebinds itself.
        // Example: if only origin loading toggles, the flags are 8, 8 & 56 is nonzero, and only
        // the progress bar is updated.
        long bindingScopeDirtyFlags = dirtyFlagsCopy & 59;
        if (bindingScopeDirtyFlags != 0) {
            if ((dirtyFlagsCopy & 49) != 0) {
                ObservableInt pickOriginCityMessage = vm != null ? vm.getPickOriginCityMessage() : null;
                // With no view model this registers null for slot 0, dropping the old
                // registration, and the message falls back to 0.
                updateRegistration(0, pickOriginCityMessage);
                if (pickOriginCityMessage != null) {
                    messageId = pickOriginCityMessage.get();
                }
            }

            if ((dirtyFlagsCopy & 50) != 0) {
                ObservableBoolean isDest = vm != null ? vm.isLoadingDestination() : null;
                updateRegistration(1, isDest);
                if (isDest != null) {
                    loadingDest = isDest.get();
                }
            }

            if ((dirtyFlagsCopy & 56) != 0) {
                ObservableBoolean isOrigin = vm != null ? vm.isLoadingOrigin() : null;
                updateRegistration(3, isOrigin);
                if (isOrigin != null) {
                    loadingOrigin = isOrigin.get();
                }
            }
        }

        // Only invalidateAll sets 32, so the click listener is attached once rather than on every
        // view model change.
        if ((dirtyFlagsCopy & 32) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlagsCopy & 49) != 0) {
            TextAccessibilityAdapter.setTextResource(this.button, messageId);
        }

        if ((dirtyFlagsCopy & 50) != 0) {
            UiHelpers.setVisibleOrGone(this.button, loadingDest);
        }

        if ((bindingScopeDirtyFlags & 56) != 0) {
            UiHelpers.setVisibleOrGone(this.progressBar, loadingOrigin);
        }
        // Runs on every pass whatever the bits, which is where changes flagged with bit 4 reach
        // the toolbar.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if either this binding or the included toolbar has work.
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 32 replaces any pending bits, but 32 is in every mask, so all views
            // refresh on the next pass.
            this.dirtyFlags = 32;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    static {
        // Slot 1, the constraint layout, holds one included toolbar layout whose binding fills
        // slot 4. The space and map view are then found by id into slots 5 and 6.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        String[] toolbarIncludes = new String[]{"toolbar"};
        int[] toolbarLayoutIdx = new int[]{4};
        int[] toolbarRefLayout = new int[]{LayoutResourceIds.toolbar} ;
        includedLayouts.setIncludes(1, toolbarLayoutIdx, toolbarRefLayout, toolbarIncludes);

        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.fem_space, 5);
        viewIds.put(ViewIds.fem_map_view, 6);
    }
}
