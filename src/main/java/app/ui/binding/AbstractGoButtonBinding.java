/*
 * Data-binding base for a single-button layout bound to a PostBookingLuggageStore through setData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.postbooking.PostBookingLuggageStore;

public abstract class AbstractGoButtonBinding extends ViewDataBinding {
  public PostBookingLuggageStore data;

  public final Button button;

  public AbstractGoButtonBinding(DataBindingComponent _bindingComponent, View _root, Button button) {
    // One local field slot, so a subclass can register a single observable.
    super(1, _root, _bindingComponent);
    this.button = button;
  }

  public abstract void setData(PostBookingLuggageStore data);
}
