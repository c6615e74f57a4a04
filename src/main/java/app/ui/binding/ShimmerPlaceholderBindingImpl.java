/*
 * Binds a shimmer placeholder layout to a StationVisibilityTracker, showing or hiding the shimmer
 * root from the tracker's isNavigationStationVisible flag. Of the thirteen mapped views, only the
 * root is kept in a field. setPlaceholder or a change in the observed flag sets a bit and requests
 * a rebind. executeBindings then clears the bits, re-registers the flag and applies its value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.divider.MaterialDivider;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import ticket.resources.ViewIdRes;
import app.tripdetails.StationVisibilityTracker;
import app.installment.UiHelpers;

public final class ShimmerPlaceholderBindingImpl extends ShimmerPlaceholderBinding {

    /**
     * Ids for mapped-view slots 1 to 12; slot 0 is the ShimmerFrameLayout root, which has no entry
     * here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Bits: 0x1 flag changed, 0x2 tracker replaced, 0x4 full invalidation. It is -1 until the
     * constructor's invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1L;

    public final ShimmerFrameLayout shimmerLayout;

    static {
        VIEW_IDS.put(ViewIdRes.vutp_cut_left_guideline, 1);
        VIEW_IDS.put(ViewIdRes.vutp_trip_header, 2);
        VIEW_IDS.put(ViewIdRes.vutp_trip_city, 3);
        VIEW_IDS.put(ViewIdRes.vutp_trip_date, 4);
        VIEW_IDS.put(ViewIdRes.vutp_ticket_updated, 5);
        VIEW_IDS.put(ViewIdRes.vutp_find_station_header, 6);
        VIEW_IDS.put(ViewIdRes.vutp_find_station, 7);
        VIEW_IDS.put(ViewIdRes.vutp_cancelled_ride_label, 8);
        VIEW_IDS.put(ViewIdRes.vutp_divider, 9);
        VIEW_IDS.put(ViewIdRes.vutp_title, 10);
        VIEW_IDS.put(ViewIdRes.vutp_description, 11);
        VIEW_IDS.put(ViewIdRes.vutp_qr_code, 12);
    }

    public ShimmerPlaceholderBindingImpl(View root) {
        // Thirteen slots cover the root plus the twelve ids above.
        this(root, ViewDataBinding.mapBindings(root, 13, null, VIEW_IDS));
    }

    // The mapped views have to exist before the base constructor runs.
    private ShimmerPlaceholderBindingImpl(View root, Object[] bindings) {
        super(1, root, null);
        TextView cancelledRideLabel = (TextView) bindings[8];
        Guideline cutLeftGuideline = (Guideline) bindings[1];
        TextView description = (TextView) bindings[11];
        MaterialDivider divider = (MaterialDivider) bindings[9];
        View findStation = (View) bindings[7];
        TextView findStationHeader = (TextView) bindings[6];
        ImageView qrCode = (ImageView) bindings[12];
        TextView ticketUpdated = (TextView) bindings[5];
        TextView title = (TextView) bindings[10];
        TextView tripCity = (TextView) bindings[3];
        TextView tripDate = (TextView) bindings[4];
        TextView tripHeader = (TextView) bindings[2];
        // The root is the only view whose state this binding changes.
        this.shimmerLayout = (ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldIndex, int fieldId, Object observable) {
        boolean changed = false;
        // Local field 0 is the isNavigationStationVisible ObservableBoolean registered in
        // executeBindings; only fieldId 0 marks it dirty.
        if (localFieldIndex != 0) {
            return false;
        }
        ObservableBoolean field = (ObservableBoolean) observable;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(Object variable) {
        // The cast is unchecked, so a value of any other type throws ClassCastException.
        setPlaceholder((StationVisibilityTracker) variable);
        return true;
    }

    @Override
    public final void setPlaceholder(StationVisibilityTracker placeholder) {
        // Bit 0x2 lies in mask 0x7, so the next executeBindings reads the new tracker's flag.
        this.placeholder = placeholder;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StationVisibilityTracker placeholder = this.placeholder;
        // 0x7 covers all three bits, so any pending change reads the flag again. With only 0x1
        // set, the same tracker is kept but its current value is taken.
        long changedFlags = dirtyFlags & 0x7L;
        boolean placeholderIsNavigationStationVisible = false;

        if (changedFlags != 0L) {
            ObservableBoolean placeholder_isNavigationStationVisible;
            if (placeholder != null) {
                // read placeholder.isNavigationStationVisible
                placeholder_isNavigationStationVisible = placeholder.isNavigationStationVisible;
            }
            else {
                placeholder_isNavigationStationVisible = null;
            }
            // Rebinds slot 0 to the current flag, or releases it when the tracker is null, so a
            // later flip of the flag reaches onFieldChange.
            updateRegistration(0, placeholder_isNavigationStationVisible);

            if (placeholder_isNavigationStationVisible != null) {
                // read placeholder.isNavigationStationVisible.get()
                placeholderIsNavigationStationVisible = placeholder_isNavigationStationVisible.get();
            }
        }
        if (changedFlags != 0L) {
            // A null tracker or flag leaves the value false, and false is what gets passed here.
            UiHelpers.setVisibleOrGone(this.shimmerLayout, placeholderIsNavigationStationVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // There are no included bindings, so only the local bits count.
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
