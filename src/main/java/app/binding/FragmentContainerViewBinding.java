package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import k2.g_2;
import k2.x_2;

/**
 * Holds only the fragment container view. There are no bindable variables, so dirtyFlags only ever
 * carries the 0x1 bit set by v().
 */
public final class FragmentContainerViewBinding extends x_2 {

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public long dirtyFlags;

  public FragmentContainerViewBinding(@NonNull final g_2 bindingComponent,
      @NonNull final View root, final FragmentContainerView fragmentContainer) {
    super(0, root, bindingComponent);
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public final boolean G(final int localFieldId, final int fieldId, final Object obj) {
    return false;
  }

  @Override
  public final boolean N(final Object variable) {
    return true;
  }

  @Override
  public final void m() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean p() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void v() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    J();
  }
}
