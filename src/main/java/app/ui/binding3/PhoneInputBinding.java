/*
 * Abstract binding base for a phone number input row. It holds final references to an icon, helper
 * text, edit field and container, plus a PhoneInputState slot that VpnPhoneHelperBinding fills in
 * setViewModel and reads while binding and on clicks.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import consent6.PhoneInputState;

public abstract class PhoneInputBinding extends ViewDataBinding {
  public PhoneInputState viewModel;
  public final ImageView icon;
  public final TextView helperText;
  public final TextInputEditText phoneInput;
  /**
   * Typed as a plain View, so only View methods, such as the click listener the subclass sets, are
   * used on it.
   */
  public final View container;

  public PhoneInputBinding(DataBindingComponent root0, View root1, ImageView icon0,
      TextView helperText0, TextInputEditText phoneInput0, View container0) {
    super(5, root1, root0);
    this.icon = icon0;
    this.helperText = helperText0;
    this.phoneInput = phoneInput0;
    this.container = container0;
  }

  public abstract void setViewModel(PhoneInputState viewModel);
}
