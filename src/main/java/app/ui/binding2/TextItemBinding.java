/*
 * Binding for a layout with a single TextView and no variables. executeBindings only clears the
 * pending flag, so the text is whatever the layout or outside code puts there.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TextItemBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    public final TextView textView;
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            // Only one state exists: pending or not.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object obj) {
        // Accepts any variable without storing it.
        return true;
    }

    public TextItemBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        // The constructor does not invalidate, so nothing is pending until invalidateAll is
        // called.
        super(0, root, bindingComponent);
        this.textView = textView;
    }
}
