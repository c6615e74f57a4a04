/*
 * Concrete transfer binding whose layout maps an icon, a text and a divider by id but binds no
 * data. setVariable accepts anything without storing it and field changes are ignored.
 * invalidateAll only raises a dirty flag, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ancillary.R;
import androidx.databinding.DataBindingComponent;

public final class TransferViewBinding extends TransferBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // These ids take slots 1 to 3 in the mapped-view array; none of them is stored as a field
        // of this class.
        idMap.put(R.id.vt_transfer_icon, 1);
        idMap.put(R.id.vt_transfer_text, 2);
        idMap.put(R.id.vt_transfer_divider, 3);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public TransferViewBinding(DataBindingComponent component, View view, ConstraintLayout layout) {
        super(component, view, layout);
    }
}
