package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.util.SparseIntArray;

import app.resources3.IdResources;

import androidx.databinding.DataBindingComponent;

/**
 * Binds nothing. G ignores every change, N accepts any object without keeping it, and m only
 * clears the flags.
 */
public final class SearchResultFragmentBinding extends SearchResultFragmentBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(IdResources.asrf_space, 1);
        viewIds.put(IdResources.asrf_fragment_container, 2);
    }

    public long dirtyFlags;

    public SearchResultFragmentBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, View view1) {
        super(bindingComponent, view, constraintLayout, view1);
    }

    @Override
    public final boolean G(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean N(Object object) {
        return true;
    }

    @Override
    public final void m() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void v() {

        synchronized (this) {
            // Bit 0x1 makes p report pending until the next m clears it.
            dirtyFlags = 0x1L;
        }

        J();
    }
}
