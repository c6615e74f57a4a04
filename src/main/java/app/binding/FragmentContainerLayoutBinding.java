/*
 * Binding for a layout with a single FragmentContainerView and no data to bind; the caller passes
 * the container in and it is exposed as a final field. The one dirty flag is read and written
 * under the binding's lock, so invalidateAll(), hasPendingBindings() and executeBindings() see a
 * consistent value across threads.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Same shape as FragmentContainerViewBinding: one container view, no variables, and a single dirty
 * bit 0x1 set by invalidateAll().
 */
public final class FragmentContainerLayoutBinding extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public long dirtyFlags;

  public FragmentContainerLayoutBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final FragmentContainerView fragmentContainer) {
    super(0, root, bindingComponent);
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
    return false;
  }

  @Override
  public final boolean setVariable(final Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Nothing is applied to views, so the pass only resets the flag, and hasPendingBindings()
      // stays false until the next invalidateAll().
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
    requestRebind();
  }
}
