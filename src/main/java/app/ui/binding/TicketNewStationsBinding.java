/*
 * Concrete binding for the trip tab of ticket details. A scroll view holds a layout with two
 * includes, a new-stations warning and the trip details section, next to a circular progress
 * indicator. setTripDetails and invalidateAll set dirty bits. executeBindings reads the view
 * model, pushes its two UI models into the includes, and shows either the scroll view or the
 * progress indicator from one observable condition. It then flushes both includes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.factory.DerivedCondition;
import app.orders.NewStationsWarning;
import app.orders.TicketDetailsViewModel;
import ticket.resources.LayoutRes;
import app.tripdetails2.TripDetailsState;
import app.installment.UiHelpers;

@SuppressWarnings("unchecked")
public final class TicketNewStationsBinding extends AbstractTripDetailsBinding {

    /**
     * Built once in the static block: slot 2 of 6 contains both includes, whose bindings land in
     * slots 4 and 5.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    public final CircularProgressIndicator progressIndicator;
    public final NestedScrollView scrollView;

    // Bits 0-2 mark the observed fields, bit 3 the trip details, bit 4 a full rebind.
    public long dirtyFlags = -1L;

    static {
        // Parallel arrays: position 0 puts the warning layout in slot 4, later primaryBinding, and
        // position 1 puts the trip details layout in slot 5, later secondaryBinding.
        String[] secondaryLayouts = new String[] {"view_ticket_details_new_stations_warning", "view_trip_details"};
        int[] secondaryIndices = new int[] { 4, 5};
        int[] secondaries = new int[] {LayoutRes.view_ticket_details_new_stations_warning, LayoutRes.view_trip_details};

        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(2, secondaryIndices, secondaries, secondaryLayouts);
    }

    public TicketNewStationsBinding(View rootView) {
        // No id map is passed, so all six slots come from binding tags and includes.
        this(rootView, androidx.databinding.ViewDataBinding.mapBindings(rootView, 6, includes, null));
    }

    private TicketNewStationsBinding(View view, Object[] objects) {
        // Slots 4 and 5 become the base's primaryBinding and secondaryBinding.
        super(null, view, (AbstractToggleBinding) objects[4], (AbstractRecyclerSectionBinding) objects[5]);

        // Linking each include to this binding makes it part of this binding's pass.
        if (this.primaryBinding != null ) {
            this.primaryBinding.containingBinding = this;
        }
        if (this.secondaryBinding != null ) {
            this.secondaryBinding.containingBinding = this;
        }

        ((FrameLayout) objects[0]).setTag(null);

        // Slot 1 holds the scroll view shown when the condition is false.
        this.scrollView = (NestedScrollView) objects[1];
        this.scrollView.setTag(null);

        ((LinearLayout) objects[2]).setTag(null);

        // Slot 3 holds the indicator shown while the condition is true.
        this.progressIndicator = (CircularProgressIndicator) objects[3];
        this.progressIndicator.setTag(null);

        setRootTag(view);
        // Replaces the initial -1 with 16, bit 4, and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int id, int index, Object obj) {
        // Only id 2 is registered in executeBindings. Ids 0 and 1 set bits 0 and 1, which no mask
        // there contains, so a pass started by them alone only flushes the two includes.
        switch (id) {
            case 0 : return onChangeSecondaryBinding(index);
            case 1 : return onChangePrimaryBinding(index);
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
        // Both includes get the same owner as this binding.
        primaryBinding.setLifecycleOwner(owner);
        secondaryBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(Object variable)  {
        // Rejects every variable; data arrives only through setTripDetails or setViewModel.
        return false;
    }

    @Override
    public final void setTripDetails(TicketDetailsViewModel tripDetails) {
        // Bit 3 is in masks 0x1c and 0x18, so the next pass refreshes both includes' data and the
        // visibility pair.
        this.tripDetails = tripDetails;
        synchronized (this) {
            dirtyFlags |= 1L << 3;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final boolean onChangePrimaryBinding(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSecondaryBinding(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 0;
            }
            return true;
        }
        return false;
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

        TicketDetailsViewModel tripDetails = this.tripDetails;
        // Bits 2, 3 and 4: the condition changed, a new view model arrived, or a full rebind was
        // requested.
        long conditionFlags = 0x1cL & dirtyFlagsCopy;
        boolean tripDetailsOrderTripInfoConditionGetBool = false;
        DerivedCondition tripDetailsOrderTripInfoCondition = null;
        NewStationsWarning tripDetailsNewStationsWarningUiModel = null;
        TripDetailsState tripDetailsTripDetailsUiModel;
        boolean progressVisible;
        boolean contentVisible;

        if (conditionFlags != 0L) {
            // The two UI models are fetched only for bits 3 or 4. A condition-only change leaves
            // them null, but they are not pushed to the includes in that case either.
            if ((dirtyFlagsCopy & 0x18L) != 0L && tripDetails != null) {
                tripDetailsTripDetailsUiModel = tripDetails.getTripDetailsUiModel();
                tripDetailsNewStationsWarningUiModel = tripDetails.getNewStationsWarningUiModel();
            } else {
                tripDetailsTripDetailsUiModel = null;
                tripDetailsNewStationsWarningUiModel = null;
            }
            if (tripDetails != null) {
                tripDetailsOrderTripInfoCondition = tripDetails.getTripDetailsObservable();
            }
            // Registered as id 2, so condition changes come back through onFieldChange case 2;
            // null drops an earlier registration.
            updateRegistration(2, tripDetailsOrderTripInfoCondition);
            if (tripDetailsOrderTripInfoCondition != null) {
                tripDetailsOrderTripInfoConditionGetBool = tripDetailsOrderTripInfoCondition.get();
            }
            // Example: the condition is true, so the progress shows and the scroll view is gone. A
            // null view model or null condition gives false, which hides the progress and shows
            // the scroll view.
            progressVisible = tripDetailsOrderTripInfoConditionGetBool;
            contentVisible = !tripDetailsOrderTripInfoConditionGetBool;
        } else {
            // Defaults only; both are written solely under conditionFlags, which is zero on this
            // path.
            progressVisible = false;
            contentVisible = false;
            tripDetailsTripDetailsUiModel = null;
        }

        // 0x18 holds exactly the bits that fetched the models above.
        if ((dirtyFlagsCopy & 0x18L) != 0L) {
            primaryBinding.setData(tripDetailsNewStationsWarningUiModel);
            secondaryBinding.setData(tripDetailsTripDetailsUiModel);
        }
        if (conditionFlags != 0L) {
            UiHelpers.setVisibleOrGone(scrollView, contentVisible);
            UiHelpers.setVisibleOrGone(progressIndicator, progressVisible);
        }

        // Runs every pass so changes pending only inside the includes are applied.
        primaryBinding.executePendingBindings();
        secondaryBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits first, then each include, so a change waiting in either one counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (primaryBinding.hasPendingBindings()) {
            return true;
        }
        if (secondaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is bit 4 alone, found in both 0x1c and 0x18, so the next pass redoes everything;
            // both includes are reset too.
            dirtyFlags = 16L;
        }
        primaryBinding.invalidateAll();
        secondaryBinding.invalidateAll();
        requestRebind();
    }
}
