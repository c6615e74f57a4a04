package app.ui.binding;

import android.view.View;
import android.widget.Button;

import bindingcore.BindingBase;
import bindingcore.BindingComponent;
import app.postbooking.PostBookingLuggageState;

public abstract class AbstractSecondaryButtonBinding extends BindingBase {
  public PostBookingLuggageState data;

  public final Button button;

  public AbstractSecondaryButtonBinding(BindingComponent _bindingComponent, View _root, Button button) {
    // Reserves one observable field slot. The button reference is final and set once.
    super(1, _root, _bindingComponent);
    this.button = button;
  }

  public abstract void setData(PostBookingLuggageState data);
}
