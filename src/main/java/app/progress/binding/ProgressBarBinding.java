package app.progress.binding;

import app.deeplink.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

public final class ProgressBarBinding extends ProgressBinding {
    public static final SparseIntArray PROGRESS_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Registers ar_progress_bar in the view-id map under the value 1.
        PROGRESS_IDS.put(ViewIds.ar_progress_bar, 1);
    }

    public ProgressBarBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }

    @Override
    public final boolean G(int i, int i1, Object obj) {
        // Returns false, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean N(Object obj) {
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Marks the binding dirty with flag 2, then calls J outside the lock so that work runs
            // without holding this monitor.
            this.dirtyFlags = 2L;
        }
        J();
    }
}
