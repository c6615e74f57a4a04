/*
 * Binding for a layout with a single status text view and no variables or observed fields. It only
 * tracks whether a rebind is pending, so this class never sets the text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TripStatusBinding extends ViewDataBinding {

  public long dirtyFlags;

  public final TextView statusText;

  public TripStatusBinding(DataBindingComponent component, View root, TextView statusText) {
    super(0, root, component);
    this.statusText = statusText;
  }

  @Override
  public final boolean onFieldChange(int localFieldIndex, int fieldId, Object observable) {
      return false;
  }

  @Override
  public final boolean setVariable(Object variable) {
      return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 1 marks a pending rebind; executeBindings has nothing to apply and just resets it to 0.
      dirtyFlags = 1L;
    }
    requestRebind();
  }
}
