/*
 * Data-binding base holding a NewStationsWarning. Its constructor passes its arguments straight to
 * ViewDataBinding, with the binding component typed as Object.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.orders.NewStationsWarning;

public abstract class AbstractToggleBinding extends ViewDataBinding {
  public NewStationsWarning data;

  public abstract void setData(NewStationsWarning data);

  public AbstractToggleBinding(int _localFieldCount, View _root, Object _bindingComponent) {
    super(_localFieldCount, _root, _bindingComponent);
  }
}
