package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_luggage_confirmation, the edit luggage screen's confirmation bar (LuggageConfirmationView). The layout binds no variables: the binding maps its
 * root, clears the layout tag and holds it.
 */
public final class ViewLuggageConfirmationBinding extends ViewDataBinding {
    /**
     * Bit 0x1 is a full invalidation; with no variables nothing else is ever dirty.
     */
    public long dirtyFlags = -1L;

    public ViewLuggageConfirmationBinding(View root) {
        super(0, root, null);
        View rootView = (View) ViewDataBinding.mapBindings(root, 1, null, null)[0];
        if (rootView != null) {
            rootView.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object variable) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
