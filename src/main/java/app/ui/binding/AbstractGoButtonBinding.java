package app.ui.binding;

import android.view.View;
import android.widget.Button;

import bindingcore.BindingBase;
import bindingcore.BindingComponent;
import app.postbooking.PostBookingLuggageStore;

public abstract class AbstractGoButtonBinding extends BindingBase {
  public PostBookingLuggageStore data;

  public final Button button;

  public AbstractGoButtonBinding(BindingComponent _bindingComponent, View _root, Button button) {
    // Reserves one observable field slot. The button reference is final.
    super(1, _root, _bindingComponent);
    this.button = button;
  }

  public abstract void setData(PostBookingLuggageStore data);
}
