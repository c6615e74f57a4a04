package app.ui.binding3;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

/**
 * Only holds the fragment container. There are no observable slots or variables: G() ignores
 * changes and N() accepts any object without keeping it.
 */
public final class FourthFragmentHostBinding extends k2.x_2 {

    public long mDirtyFlags;

    public final FragmentContainerView fragmentContainer;

    public FourthFragmentHostBinding(final k2.g_2 bindingComponent, final View view, final FragmentContainerView fragmentContainer) {
        super(0, view, bindingComponent);
        this.fragmentContainer = fragmentContainer;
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
    public final void m() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void v() {
        // The single bit only keeps p() true until m() clears it. m() binds nothing.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.J();
    }
}
