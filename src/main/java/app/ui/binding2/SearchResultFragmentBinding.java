/*
 * Keeps the search result fragment's two views together with a dirty flag that only invalidateAll
 * raises and only executeBindings lowers.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.util.SparseIntArray;

import app.resources3.IdResources;

import androidx.databinding.DataBindingComponent;

/**
 * Binds nothing. onFieldChange ignores every change, setVariable accepts any object without keeping it, and executeBindings only
 * clears the flags.
 */
public final class SearchResultFragmentBinding extends SearchResultFragmentBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Locates the spacer and the fragment container by id at slots 1 and 2. The constructor
        // receives its views ready-made and does not read this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.asrf_space, 1);
        sViewsWithIds.put(IdResources.asrf_fragment_container, 2);
    }

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings
     * reports false until invalidateAll runs.
     */
    public long mDirtyFlags;

    public SearchResultFragmentBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, View view1) {
        super(bindingComponent, view, constraintLayout, view1);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object object) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
            // Bit 0x1 makes hasPendingBindings report pending until the next executeBindings clears it.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }
}
