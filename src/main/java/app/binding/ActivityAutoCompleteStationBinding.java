package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of activity_auto_complete_station: its root is the container of the station search fragment; no variables.
 */
public final class ActivityAutoCompleteStationBinding extends ViewDataBinding {

  public final FragmentContainerView fragmentContainer;

  public long dirtyFlags;

  public ActivityAutoCompleteStationBinding(final DataBindingComponent bindingComponent, final View root,
      final FragmentContainerView fragmentContainer) {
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
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
