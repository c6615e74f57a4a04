package app.ui.binding;

import android.view.View;

import bindingcore.BindingBase;
import app.orders.NewStationsWarning;

public abstract class AbstractToggleBinding extends BindingBase {
  public NewStationsWarning data;

  public abstract void setData(NewStationsWarning data);

  /**
   * The component is typed Object here. SwitchItemBinding passes null with zero fields.
   */
  public AbstractToggleBinding(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_localFieldCount, _root, _bindingComponent);
  }
}
