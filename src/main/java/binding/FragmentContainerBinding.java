/*
 * Binding for a layout with only a fragment container and no variables or observables. Its single
 * flag records whether invalidateAll ran since the last executeBindings, which just clears it.
 */
package binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentContainerBinding extends ViewDataBinding {
  /**
   * Holds 1 while a rebind is pending and 0 otherwise, starting at 0.
   */
  public long dirtyFlag;

  public final FragmentContainerView container;

  public FragmentContainerBinding(DataBindingComponent component, View view,
      FragmentContainerView container) {
    super(0, view, component);
    this.container = container;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlag = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlag != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlag = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int index, final Object obj) {
    return false;
  }

  @Override
  public final boolean setVariable(Object variable) {
    // There is no variable to set, so any value is ignored and true is still returned.
    boolean variableSet = true;
    return variableSet;
  }
}
