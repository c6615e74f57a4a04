/*
 * Binds a SeatReservationViewModel to a card that holds a clickable seats container and an
 * included seats layout. The model's offerDataSourceCopy observable feeds the container's click
 * listener, and a click calls updateOfferState on the model. setViewModel, invalidateAll and
 * onFieldChange set dirty bits that executeBindings consumes. executeBindings also hands the model
 * to the nested SeatsItemBinding and flushes that binding's pending work on every pass.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import callback.ClickHandler;
import callback.ClickListener;
import checkout.R;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import de.braberio.checkout.ui.view.CheckoutStepHeaderView;
import app.helpers.BaseModel;
import seatreservation.SeatReservationViewModel;

public final class ExtrasSeatsBinding extends MaterialCardBinding implements ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout seatsContainer;
    public final SeatsItemBinding mboundView2;
    public long mDirtyFlags;
    public final ClickListener stepCallback;

    static {
        // Four binding slots in all; the view at slot 1, the seats container, hosts the
        // view_extras_seats include, which lands at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String[] includedLayouts = {"view_extras_seats"};
        // Slot 2 must match the index cast to SeatsItemBinding in the constructor.
        sIncludes.setIncludes(1, new int[]{2}, new int[]{R.layout.view_extras_seats}, includedLayouts);
        sViewsWithIds = new SparseIntArray();
        // Mapping the header id to 3 makes mapBindings place that view at bindings[3].
        sViewsWithIds.put(R.id.vsrc_header, 3);
    }

    public ExtrasSeatsBinding(View root) {
        // mapBindings walks the root once and returns the views and the included binding by slot:
        // 0 the card, 1 the container, 2 the included binding, 3 the header.
        this(root, ViewDataBinding.mapBindings(root, 4, sIncludes, sViewsWithIds));
    }

    private ExtrasSeatsBinding(View root, Object[] bindings) {
        super(null, root, (MaterialCardView) bindings[0]);
        // the step header view is only type-checked here
        CheckoutStepHeaderView header = (CheckoutStepHeaderView) bindings[3];
        // -1 marks every bit dirty; invalidateAll at the end of the constructor replaces it with
        // 4.
        this.mDirtyFlags = -1;
        this.seatsContainer = (LinearLayout) bindings[1];
        // Clears the tag that mapBindings used to locate this view.
        this.seatsContainer.setTag(null);
        this.mboundView2 = (SeatsItemBinding) bindings[2];
        if (this.mboundView2 != null) {
            // Marks this binding as the container of the included one.
            this.mboundView2.containingBinding = this;
        }
        this.card.setTag(null);
        setRootTag(root);
        // Routes clicks to this binding's onClick.
        this.stepCallback = new ClickListener(1, 0, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Invalidation cascades into the included binding, so both rebind fully on the next pass.
        this.mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object variable) {
        setViewModel((SeatReservationViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(SeatReservationViewModel model) {
        // cardState is the inherited model field. Bit 2 makes the next pass reread
        // offerDataSourceCopy, reapply the click listener and hand the model to the nested
        // binding.
        this.cardState = model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean offerDataSourceCopy = (ObservableBoolean) object;
        // Only field id 0 marks bit 1; any other id, or any slot other than 0, returns false
        // without requesting a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * The view and click id are ignored; with no model the click does nothing.
     */
    @Override
    public final void onClick(View view, int i) {
        SeatReservationViewModel seatReservationViewModel = this.cardState;
        if (seatReservationViewModel != null) {
            seatReservationViewModel.updateOfferState();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean offerDataSourceCopyGet = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SeatReservationViewModel seatReservationViewModel = this.cardState;
        ObservableBoolean offerDataSourceCopy = null;
        // For example, flags 2 after setViewModel read the observable because 7 & 2 is nonzero and
        // push the model to the nested binding because 6 & 2 is nonzero. Flags 1 after
        // onFieldChange reapply only the click listener.
        if ((7 & dirtyFlags) != 0) {
            if (seatReservationViewModel != null) {
                offerDataSourceCopy = seatReservationViewModel.getOfferDataSourceCopy();
            }
            // Re-registered whenever the model may have changed, so onFieldChange hears from the current
            // model's observable.
            updateRegistration(0, offerDataSourceCopy);
            if (offerDataSourceCopy != null) {
                offerDataSourceCopyGet = offerDataSourceCopy.get();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            // The flag read from the observable goes with the listener; it is false when there is
            // no model or observable.
            BaseModel.setClickListener(this.seatsContainer, this.stepCallback, offerDataSourceCopyGet);
        }
        if ((dirtyFlags & 6) != 0) {
            this.mboundView2.setViewModel(seatReservationViewModel);
        }
        // Runs on every pass, even when none of this binding's bits were set, so changes pending
        // in the nested binding are applied too.
        this.mboundView2.executePendingBindings();
    }
}
