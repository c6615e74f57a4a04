/*
 * Concrete Compose container binding that has one dirty bit and nothing to bind. invalidateAll()
 * sets the bit and requests a rebind, hasPendingBindings() reports it until executeBindings()
 * clears it, and no view is ever changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingComponent;
import app.resources.Ids;

public final class ComposeContainerBindingImpl extends ComposeContainerBinding {

  /**
   * Built once when the class loads; Ids.fs_compose is given index 1 in the binding's view array.
   */
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(Ids.fs_compose, 1);
  }

  public long dirtyFlags;

  public ComposeContainerBindingImpl(final DataBindingComponent bindingComponent,
      @NonNull final View root, final ComposeView composeView) {
    super(bindingComponent, root, composeView);
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
    // No observables are registered, so no field change ever calls for a rebind.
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
    requestRebind();
  }
}
