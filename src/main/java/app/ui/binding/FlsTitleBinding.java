/*
 * Abstract binding for a title row with a close button and title text. It holds the luggage sizes
 * view model, which the Impl reads when it binds and when the close button is clicked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.luggage3.LuggageSizesViewModel;

public abstract class FlsTitleBinding extends ViewDataBinding {
  public static final int NONE;

  public LuggageSizesViewModel item;

  public final ImageButton closeButton;

  public final TextView titleText;

  static {
    NONE = 0;
  }

  public FlsTitleBinding(DataBindingComponent component, View root, ImageButton closeButton,
      TextView titleText) {
    super(2, root, component);
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  public abstract void setItem(LuggageSizesViewModel item);
}
