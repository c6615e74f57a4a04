/*
 * Shows an ArrivalDateUiModel in the arrival date banner. setVariable stores the model and sets
 * bit 0x2, invalidateAll sets 0x4, and a change on observable slot 0 sets 0x1. executeBindings
 * takes and clears the bits under the lock. It recomputes the content description whenever any bit
 * is set, and recomputes the label text only for 0x2 or 0x4. The views are handed in ready-made
 * through the constructor.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources3.IdResources;
import search.tripdetails.stops.ArrivalDateUiModel;
import app.delegate.TripUtils;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class TripDetailBannerBinding extends TripDetailBannerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Locates the interconnection image by id at slot 2. This class gives that image no field.
        sViewsWithIds.put(IdResources.vtdbsad_interconnection_image, 2);
    }

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so nothing is pending until
     * setVariable or invalidateAll runs.
     */
    public long mDirtyFlags;

    // The root layout and the text, whose tags the mapper clears.
    public final LinearLayout firstView;
    public final TextView secondView;

    public TripDetailBannerBinding(DataBindingComponent component, View root, ImageView icon, TextView label, LinearLayout container) {
        super(component, root, icon, label, container);
        this.firstView = container;
        this.secondView = label;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }

        ObservableField observableField = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(Object object) {
        // The cast throws ClassCastException for an object of another type. Null is accepted and
        // makes the next pass set both texts to null.
        this.model = (ArrivalDateUiModel) object;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        // notifyPropertyChanged(2) reports the change under id 2 before requestRebind schedules
        // the pass.
        notifyPropertyChanged(2);

        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        final long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ArrivalDateUiModel arrivalDateUiModel = model;

        String labelText = null;
        String accessibleText = null;

        // Example: after only a slot 0 change, the flags are 0x1. The accessibility text is
        // recomputed, but 0x6 is clear, so the label text is left as it is.
        if ((localDirtyFlags & 0x7L) != 0L) {
            if ((localDirtyFlags & 0x6L) != 0L) {
                if (arrivalDateUiModel != null) {
                    labelText = arrivalDateUiModel.getLabel();
                }
            }

            // getAccessibilityText returns a function that is invoked afresh on every pass with
            // any bit set, so its result can change without the model being replaced.
            kotlin.jvm.functions.Function0<String> accessibilityText = arrivalDateUiModel != null ? arrivalDateUiModel.getAccessibilityText() : null;

            if (accessibilityText != null) {
                accessibleText = accessibilityText.invoke();
            }
        }

        if ((localDirtyFlags & 0x7L) != 0L) {
            // The description is set only when ViewDataBinding.SDK_INT is at least 4.
            if (ViewDataBinding.SDK_INT >= 4) {
                this.label.setContentDescription(accessibleText);
            }
        }

        if ((localDirtyFlags & 0x6L) != 0L) {
            TripUtils.setTextIfChanged(this.label, labelText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // 0x4 is in both the 0x7 and 0x6 masks, so the next pass rewrites both texts.
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }
}
