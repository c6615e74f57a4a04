package supportbinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of activity_legal_notice_web_view: its root is the container of the legal notice fragment; no variables.
 */
public final class LegalNoticeContainerBinding extends ViewDataBinding {

  public final FragmentContainerView container;

  public long dirtyFlags;

  public LegalNoticeContainerBinding(final DataBindingComponent bindingComponent, final View root,
      final FragmentContainerView container) {
    super(0, root, bindingComponent);
    this.container = container;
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
