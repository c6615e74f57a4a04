/*
 * Data-binding base for a single-button layout bound to a ConfirmationViewModel, which subclasses
 * store through setData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.order.confirmation.ConfirmationViewModel;

public abstract class AbstractButtonBinding extends ViewDataBinding {
  public ConfirmationViewModel data;

  public final Button button;

  public AbstractButtonBinding(DataBindingComponent _bindingComponent, View _root, Button button) {
    // Zero local fields, so no observable slots are reserved.
    super(0, _root, _bindingComponent);
    this.button = button;
  }

  public abstract void setData(ConfirmationViewModel data);
}
