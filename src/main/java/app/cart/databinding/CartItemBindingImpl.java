/*
 * Binds a CartItemUiModel to a cart item row and drives the nested trip timeline binding. The view
 * constructor maps the inflated layout into a 15-slot array, keeps the needed views, clears their
 * binding tags and calls invalidateAll(), which sets bit 4 and also invalidates the timeline.
 * setVariable stores the model under bit 2. executeBindings takes and clears the dirty bits,
 * copies the model getters into locals (nulls and false when the model is null), pushes them into
 * the views, then flushes the timeline binding so both update in the same pass.
 */
package app.cart.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

import app.cart4.CartItemUiModel;
import app.cart4.LayoutResources;
import app.cart4.TripTimesUiModel;
import app.cart4.ViewIdResources;
import app.delegate.TripUtils;
import app.installment.UiHelpers;

import androidx.databinding.ViewDataBinding;

public final class CartItemBindingImpl extends CartItemBindingBase {
    public final ImageView differentDatesIcon;
    public final TextView arrivalDateView;
    public long dirtyFlags;
    /**
     * Declares one included layout, view_cart_item_trip_details, at slot 10 inside the root at
     * slot 0; mapBindings puts that include's binding in bindings[10], which becomes
     * timelineBinding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 11 to 14 are found by view id; this class keeps none of them as fields.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        ViewDataBinding.IncludedLayouts integrationHub = new ViewDataBinding.IncludedLayouts(15);
        sIncludes = integrationHub;
        integrationHub.setIncludes(0, new int[]{10}, new int[]{LayoutResources.view_cart_item_trip_details}, new String[]{"view_cart_item_trip_details"});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(ViewIdResources.vci_departure_arrival_date, 11);
        viewsWithIds.put(ViewIdResources.vci_products, 12);
        viewsWithIds.put(ViewIdResources.vci_extras_bottom_barrier, 13);
        viewsWithIds.put(ViewIdResources.vci_separator2, 14);
    }

    public CartItemBindingImpl(View view) {
        // The array size 15 must agree with the IncludedLayouts size and cover the highest slot
        // used, 14.
        this(view, ViewDataBinding.mapBindings(view, 15, CartItemBindingImpl.sIncludes, CartItemBindingImpl.sViewsWithIds));
    }

    private CartItemBindingImpl(View view, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 becomes departureView, 7 arrivalView, 8
        // durationView, 4 priceView, 5 seatsView, 6 divider, 10 timelineBinding and 9 notesView;
        // slots 2 and 3 are kept below.
        super(null, view, ((TextView)bindings[1]), ((TextView)bindings[7]), ((TextView)bindings[8]), ((TextView)bindings[4]), ((TextView)bindings[5]), ((MaterialDivider)bindings[6]), ((StationTimeBindingBase)bindings[10]), ((TextView)bindings[9]));
        // Replaced by invalidateAll() at the end of the constructor, so the first pass runs with
        // flags 4.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        ImageView imageView = (ImageView)bindings[2];
        this.differentDatesIcon = imageView;
        imageView.setTag(null);
        TextView textView = (TextView)bindings[3];
        this.arrivalDateView = textView;
        textView.setTag(null);
        this.departureView.setTag(null);
        this.arrivalView.setTag(null);
        this.durationView.setTag(null);
        this.priceView.setTag(null);
        this.seatsView.setTag(null);
        this.divider.setTag(null);
        if(this.timelineBinding != null) {
            this.timelineBinding.containingBinding = this;
        }
        this.notesView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        // Only local id 0 with field id 0 sets bit 1; bit 1 lies outside the 6 and 4 masks in
        // executeBindings, so a pass with only bit 1 set updates none of this row's views and just
        // flushes timelineBinding.
        if(localFieldId == 0) {
            boolean changed = false;
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                changed = true;
            }
            return changed;
        }
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean setVariable(Object object) {
        this.item = (CartItemUiModel)object;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
        return true;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            // Reading and clearing under the lock means a change made during the pass sets fresh
            // bits and causes another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CartItemUiModel model = this.item;
        // Bit 2 (new item) or bit 4 (invalidateAll) selects the model pass; e.g. flags 2 gives 6 &
        // 2 = 2, so the views refresh, but 2 & 4 = 0 skips the label-for step below.
        long modelFlags = 6L & flags;
        boolean hasExtras;
        String tripLabel;
        TripTimesUiModel tripDetails;
        String departureDateText;
        boolean hasDifferentDates;
        String arrivalDateText;
        String accessibilityDescription;
        String arrivalAccessibleDate;
        String departureAccessibleDate;
        Spanned extrasPriceText;
        String tripName;
        Spanned priceText;
        String extrasName;
        if(modelFlags != 0L && model != null) {
            hasExtras = model.getHasExtras();
            extrasName = model.getExtrasName();
            priceText = model.getPriceText();
            tripName = model.getTripName();
            extrasPriceText = model.getExtrasPriceText();
            departureAccessibleDate = model.getDepartureAccessibleDate();
            arrivalAccessibleDate = model.getArrivalAccessibleDate();
            accessibilityDescription = model.getAccessibilityDescription();
            arrivalDateText = model.getArrivalDateText();
            hasDifferentDates = model.getHasDifferentDates();
            tripLabel = model.getTripLabel();
            departureDateText = model.getDepartureDateText();
            tripDetails = model.getTripDetails();
        }
        else {
            // With a null model the pass still runs: texts are cleared, the icon, arrival date,
            // extras views and divider are hidden, and timelineBinding gets a null item.
            hasExtras = false;
            departureDateText = null;
            hasDifferentDates = false;
            tripDetails = null;
            arrivalDateText = null;
            tripLabel = null;
            extrasName = null;
            priceText = null;
            tripName = null;
            extrasPriceText = null;
            departureAccessibleDate = null;
            arrivalAccessibleDate = null;
            accessibilityDescription = null;
        }
        if(modelFlags != 0L) {
            // The different-dates icon and the arrival date text share hasDifferentDates, so they
            // appear and disappear together.
            UiHelpers.setVisibleOrGone(this.differentDatesIcon, hasDifferentDates);
            TripUtils.setTextIfChanged(this.arrivalDateView, arrivalDateText);
            UiHelpers.setVisibleOrGone(this.arrivalDateView, hasDifferentDates);
            TripUtils.setTextIfChanged(this.departureView, departureDateText);
            // arrivalView shows the extras name and durationView the extras price, both hidden
            // along with the divider when hasExtras is false; priceView gets the trip name and
            // seatsView the price text.
            TripUtils.setTextIfChanged(this.arrivalView, extrasName);
            UiHelpers.setVisibleOrGone(this.arrivalView, hasExtras);
            TripUtils.setTextIfChanged(this.durationView, extrasPriceText);
            UiHelpers.setVisibleOrGone(this.durationView, hasExtras);
            TripUtils.setTextIfChanged(this.priceView, tripName);
            TripUtils.setTextIfChanged(this.seatsView, priceText);
            UiHelpers.setVisibleOrGone(this.divider, hasExtras);
            // Marks the nested binding dirty; its views change only when executePendingBindings()
            // runs at the end of this method.
            this.timelineBinding.setItem(tripDetails);
            if(ViewDataBinding.SDK_INT >= 4) {
                this.arrivalDateView.setContentDescription(arrivalAccessibleDate);
                this.departureView.setContentDescription(departureAccessibleDate);
                this.priceView.setContentDescription(accessibilityDescription);
                this.notesView.setContentDescription(tripLabel);
            }
        }
        // Only invalidateAll() sets bit 4, so the label-for link from priceView to vci_trip_title
        // is set on a full rebind, not on each item change.
        if((flags & 4L) != 0L) {
            UiHelpers.setLabelForById(this.priceView, ViewIdResources.vci_trip_title);
        }
        // Sits outside the flag checks, so the timeline is flushed on every pass even when this
        // row had nothing to update.
        this.timelineBinding.executePendingBindings();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this row has dirty bits or when the nested timeline binding does.
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.timelineBinding.hasPendingBindings();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: earlier bits are replaced by 4, which selects both the
            // model pass and the label-for step.
            this.dirtyFlags = 4L;
        }
        this.timelineBinding.invalidateAll();
        this.requestRebind();
    }
}
