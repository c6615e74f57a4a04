/*
 * Keeps one inherited label view in step with a DifferentDateUiModel. setVariable stores the
 * model, onFieldChange and invalidateAll record dirty bits, and executeBindings later uses those
 * bits to write the label's text and spoken description. Every write to dirtyFlags happens under
 * the binding's own lock, so bits set on other threads are not lost.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources3.IdResources;
import app.delegate.TripUtils;
import search.tripdetails.stops.DifferentDateUiModel;

/**
 * Dirty bits: 1 means the model's accessibility text flow changed, 2 means a new model was set
 * through setVariable, and 4 means a full rebind was requested through invalidateAll().
 */
public final class InterconnectionImageBinding extends AltBannerBaseBinding {
    /**
     * Maps the interconnection image's view id to binding slot 2 for the library's view lookup.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only observable slot 0 is handled, and only field id 0 on it, which sets bit 1. Any
        // other change is reported as not handled.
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
    public final boolean setVariable(Object object) {
        // The cast throws ClassCastException for any other type. A null model is accepted, and the
        // next pass then clears both the label text and its description.
        model = (DifferentDateUiModel) object;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Announces property id 2 to listeners, then asks the library to schedule executeBindings.
        notifyPropertyChanged(2);
        requestRebind();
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
    public final void executeBindings() {
        String labelText;
        kotlin.jvm.functions.Function0<String> accessibilityTextFlow;
        String accessibilityText;
        long dirty;
        synchronized (this) {
            // Takes and clears the bits in one locked step. A change that arrives while binding
            // then sets fresh bits for the next pass instead of being wiped.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DifferentDateUiModel differentDateUiModel = this.model;
        // Mask 7 covers all three bits, but the label text uses mask 6. For example, dirty = 1
        // gives 1 & 7 = 1, so the description is rebuilt, while 1 & 6 = 0, so the label text is
        // left alone.
        long modelDirty = dirty & 7;
        if (modelDirty != 0) {
            if (differentDateUiModel != null) {
                accessibilityTextFlow = differentDateUiModel.getAccessibilityText();
            } else {
                accessibilityTextFlow = null;
            }
            // The model's spoken text is built on each call, so there is no field to register.
            if (accessibilityTextFlow != null) {
                accessibilityText = accessibilityTextFlow.invoke();
            } else {
                accessibilityText = null;
            }
        } else {
            accessibilityText = null;
        }
        if ((dirty & 6) != 0) {
            if (differentDateUiModel != null) {
                labelText = differentDateUiModel.getLabel();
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
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4, which still satisfies both masks in executeBindings().
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
