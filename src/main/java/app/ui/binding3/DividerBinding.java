/*
 * Binding for a layout that contains only a MaterialDivider. It binds no variables, so its dirty
 * flag only records whether a rebind was requested.
 */
package app.ui.binding3;

import android.view.View;

import com.google.android.material.divider.MaterialDivider;

public final class DividerBinding extends androidx.databinding.ViewDataBinding
{
    public long mDirtyFlags;
    public final MaterialDivider divider;

    public DividerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final MaterialDivider divider) {
        super(0, view, bindingComponent);
        this.divider = divider;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the pending flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(final Object o) {
        // Accepts any variable without storing it and reports it as handled.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. PaymentMethodBinding calls this from its own invalidateAll.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
