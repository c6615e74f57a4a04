/*
 * Concrete binding for a layout with one name text view. It has no variables and no observables,
 * so its dirty flag only records that an invalidation is pending, and executeBindings just clears
 * that flag.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import checkout.R;
import androidx.databinding.DataBindingComponent;

public final class PassengerNameBinding extends TextNameBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Maps the name view id to index 1.
        sViewsWithIds.put(R.id.idpt_name, 1);
    }

    public PassengerNameBinding(DataBindingComponent bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it keeps hasPendingBindings true until the next
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Accepts and ignores any variable and reports it as handled.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
