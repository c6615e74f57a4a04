/*
 * Holder for a layout whose only bound view is a FragmentContainerView, passed into the
 * constructor and kept final. The binding carries no data, and its lifecycle methods only set or
 * clear a single flag under the object's own lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only the fragment container view. There are no bindable variables, so dirtyFlags only ever
 * carries the 0x1 bit set by invalidateAll().
 */
public final class FragmentContainerViewBinding extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public long dirtyFlags;

  public FragmentContainerViewBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final FragmentContainerView fragmentContainer) {
    super(0, root, bindingComponent);
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
    // With no observable slots nothing can report a change, so this always answers false.
    return false;
  }

  @Override
  public final boolean setVariable(final Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    // The flag is set before requestRebind(), so the scheduled pass finds it set and clears it.
    requestRebind();
  }
}
