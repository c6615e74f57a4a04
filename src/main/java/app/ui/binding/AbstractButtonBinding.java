package app.ui.binding;

import android.view.View;
import android.widget.Button;

import bindingcore.BindingBase;
import bindingcore.BindingComponent;
import app.order.confirmation.ConfirmationViewModel;

public abstract class AbstractButtonBinding extends BindingBase {
  public ConfirmationViewModel data;

  public final Button button;

  public AbstractButtonBinding(BindingComponent _bindingComponent, View _root, Button button) {
    // Reserves no observable fields. The button reference is final and set once here.
    super(0, _root, _bindingComponent);
    this.button = button;
  }

  public abstract void setData(ConfirmationViewModel data);
}
