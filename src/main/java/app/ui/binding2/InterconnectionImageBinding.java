package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.factory.AccessibilityTextFlow;
import app.resources3.IdResources;
import app.delegate.TripUtils;
import search.tripdetails.stops.DifferentDateUiModel;

/**
 * Dirty bits: 1 means the model's accessibility text flow changed, 2 means a new model was set
 * through N, and 4 means a full rebind was requested through v().
 */
public final class InterconnectionImageBinding extends AltBannerBaseBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    @Override
    public final boolean G(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean N(Object object) {
        // Sets bit 2 and always returns true. A null model is accepted, and the label is then
        // rebound with null text.
        model = (DifferentDateUiModel) object;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        j(2);
        J();
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(IdResources.vtdbsdd_interconnection_image, 2);
    }

    public InterconnectionImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, TextView textView, LinearLayout linearLayout) {
        super(bindingComponent, view, imageView, textView, linearLayout);
    }

    @Override
    public final void m() {
        String labelText;
        AccessibilityTextFlow accessibilityTextFlow;
        String accessibilityText;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DifferentDateUiModel differentDateUiModel = this.model;
        // Mask 7 covers all three bits, so the content description refreshes on any change. Mask 6
        // below skips the label text when only the accessibility flow changed.
        long modelDirty = dirty & 7;
        if (modelDirty != 0) {
            if (differentDateUiModel != null) {
                accessibilityTextFlow = differentDateUiModel.accessibilityText;
            } else {
                accessibilityTextFlow = null;
            }
            P(0, accessibilityTextFlow);
            if (accessibilityTextFlow != null) {
                accessibilityText = (String) accessibilityTextFlow.m();
            } else {
                accessibilityText = null;
            }
        } else {
            accessibilityText = null;
        }
        if ((dirty & 6) != 0) {
            if (differentDateUiModel != null) {
                labelText = differentDateUiModel.label;
            } else {
                labelText = null;
            }
        } else {
            labelText = null;
        }
        // The content description is written only while androidx.databinding.ViewDataBinding.SDK_INT is at least 4.
        if (modelDirty != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.label.setContentDescription(accessibilityText);
        }
        if ((dirty & 6) != 0) {
            TripUtils.setTextIfChanged(this.label, labelText);
        }
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Replaces any pending bits with 4, which still satisfies both masks in m().
            this.dirtyFlags = 4L;
        }
        J();
    }
}
