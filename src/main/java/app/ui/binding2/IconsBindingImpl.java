/*
 * Binds a CapacityStateHolder to a row of three capacity icons inside a LinearLayout. The model's
 * capacityLevel field supplies the three image resources, and its lowCapacity flag decides whether
 * the container is shown or gone. Changes reach the views through one bit set, dirtyFlags:
 * setModel, invalidateAll and the two observable callbacks OR in bits. executeBindings takes and
 * clears them, then rewrites only the views those bits cover.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.installment.UiHelpers;
import app.search.model.CapacityLevel;
import app.ui.model.CapacityStateHolder;

import image.ImageBindingAdapter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class IconsBindingImpl extends ViewDataBinding {
    public CapacityStateHolder model;
    public final ImageView firstIconView;
    public final ImageView secondIconView;
    public final ImageView thirdIconView;
    /**
     * Pending-change bits, guarded by this: 1 capacityLevel changed, 2 lowCapacity changed, 4
     * model replaced, 8 full refresh.
     */
    public long dirtyFlags;
    public final LinearLayout container;

    public IconsBindingImpl(View view) {
        super(2, view, null);
        // views[0] is the root container and views[1] to views[3] are the three icons, in that
        // order.
        Object[] views = ViewDataBinding.mapBindings(view, 4, null, null);
        ImageView imageView1 = (ImageView) views[1];
        ImageView imageView2 = (ImageView) views[2];
        ImageView imageView3 = (ImageView) views[3];
        this.firstIconView = imageView1;
        this.secondIconView = imageView2;
        this.thirdIconView = imageView3;
        // Overwritten at once by invalidateAll below, which leaves only bit 8 set.
        this.dirtyFlags = -1;
        this.container = (LinearLayout) views[0];
        this.container.setTag(null);
        this.firstIconView.setTag(null);
        this.secondIconView.setTag(null);
        this.thirdIconView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int index, int fieldId, Object value) {
        // Slot 0 is the capacityLevel field and slot 1 the lowCapacity flag, as registered in
        // executeBindings. Any other slot returns false, so no rebind is requested.
        if (index != 0) {
            if (index != 1) {
                return false;
            }
            ObservableBoolean observableBoolean = (ObservableBoolean) value;
            // Only fieldId 0 marks the flag dirty; returning true lets ViewDataBinding schedule a
            // rebind.
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        ObservableField observableField = (ObservableField) value;
        return onChangeCapacityLevel(fieldId);
    }

    @Override
    public final boolean setVariable(Object value) {
        setModel((CapacityStateHolder) value);
        return true;
    }

    /**
     * Sets bit 1 when the capacityLevel field as a whole changes; other field ids are ignored.
     */
    public final boolean onChangeCapacityLevel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    public final void setModel(CapacityStateHolder model) {
        this.model = model;
        synchronized (this) {
            // Bit 4 is in both masks, so the next pass re-reads both observables from the new
            // model and moves the listeners to them.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long bits;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives mid-pass
            // sets a fresh bit for the next pass rather than being lost.
            bits = dirtyFlags;
            dirtyFlags = 0;
        }
        CapacityStateHolder model = this.model;
        boolean containerVisible = false;
        int firstIcon = 0;
        int secondIcon = 0;
        int thirdIcon = 0;
        // 0xD is bits 1, 4 and 8 (the icons), 0xE is bits 2, 4 and 8 (visibility), and 0xF is any
        // bit.
        if ((bits & 0xF) != 0) {
            if ((bits & 0xD) != 0) {
                ObservableField capacityLevelField = model != null ? model.capacityLevel : null;
                // Re-registering on each pass follows the current model's field, or drops the
                // listener when the model or field is null.
                updateRegistration(0, capacityLevelField);
                CapacityLevel capacityLevel = capacityLevelField != null ? (CapacityLevel) capacityLevelField.get() : null;
                // With no model or no level, all three icons get resource 0.
                if (capacityLevel != null) {
                    secondIcon = capacityLevel.getSecondIcon();
                    firstIcon = capacityLevel.getFirstIcon();
                    thirdIcon = capacityLevel.getThirdIcon();
                }
            }
            if ((bits & 0xE) != 0) {
                ObservableBoolean observable = model != null ? model.lowCapacity : null;
                updateRegistration(1, observable);
                // A missing model or flag leaves containerVisible false, which hides the
                // container.
                if (observable != null) {
                    containerVisible = observable.get();
                }
            }
        }
        // For example, if lowCapacity flips, only bit 2 is set; 2 & 0xD is 0, so the icons are
        // left alone and only visibility is redone.
        if ((bits & 0xE) != 0) {
            UiHelpers.setVisibleOrGone(this.container, containerVisible);
        }
        if ((bits & 0xD) != 0) {
            ImageBindingAdapter.setImageResource(this.firstIconView, firstIcon);
            ImageBindingAdapter.setImageResource(this.secondIconView, secondIcon);
            ImageBindingAdapter.setImageResource(this.thirdIconView, thirdIcon);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed; bit 8 is in both masks, so every view is rewritten.
            dirtyFlags = 8;
        }
        requestRebind();
    }
}
