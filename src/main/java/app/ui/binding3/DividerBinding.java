package app.ui.binding3;

import android.view.View;

import com.google.android.material.divider.MaterialDivider;

/**
 * Has no variables and no observed fields. G never reports a change, and N accepts any value
 * without storing it.
 */
public final class DividerBinding extends k2.x_2
{
    public long mDirtyFlags;
    public final MaterialDivider divider;

    public DividerBinding(final k2.g_2 bindingComponent, final View view, final MaterialDivider divider) {
        super(0, view, bindingComponent);
        this.divider = divider;
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean G(final int n, final int n2, final Object o) {
        return false;
    }

    @Override
    public final boolean N(final Object o) {
        return true;
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Bit 1 is the only flag here. It keeps p() true until the next m() clears it.
            this.mDirtyFlags = 1L;
        }
        this.J();
    }
}
