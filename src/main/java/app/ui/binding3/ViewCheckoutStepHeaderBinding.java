package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of view_checkout_step_header, which the checkout mapper builds from one root or from
 * the roots of a merge. The layout has no variables and no observed fields; slot 0 is its root.
 */
public final class ViewCheckoutStepHeaderBinding extends ViewDataBinding {

    public final LinearLayout headerContainer;

    public long mDirtyFlags;

    public ViewCheckoutStepHeaderBinding(View[] views) {
        this(views, ViewDataBinding.mapMergedBindings(views, 1, null));
    }

    private ViewCheckoutStepHeaderBinding(View[] views, Object[] bindings) {
        super(0, views[0], null);
        this.headerContainer = (LinearLayout) bindings[0];
        this.headerContainer.setTag(null);
        setRootTags(views);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
