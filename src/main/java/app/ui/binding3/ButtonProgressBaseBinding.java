/*
 * Abstract binding base that holds six views from one layout (an action button, title, subtitle
 * and status texts, a linear container and a circular progress indicator) plus a
 * ButtonProgressViewModel in data. Subclasses pass the views through this constructor and
 * implement setViewModel to store the model.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.progress.ButtonProgressViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonProgressBaseBinding extends ViewDataBinding {
  /**
   * Public and not final, so a subclass's setViewModel can assign it and its binding pass can read
   * it; it stays null until then.
   */
  public ButtonProgressViewModel data;
  public final Button actionButton;
  public final TextView titleText;
  public final TextView subtitleText;
  public final LinearLayout container;
  public final TextView statusText;
  public final CircularProgressIndicator progressIndicator;

  public ButtonProgressBaseBinding(DataBindingComponent bindingComponent, View root
  , Button actionButton
  , TextView titleText
  , TextView subtitleText
  , LinearLayout container
  , TextView statusText
  , CircularProgressIndicator progressIndicator
  ) {
    super(9, root, bindingComponent);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.statusText = statusText;
    this.progressIndicator = progressIndicator;
  }

  public abstract void setViewModel(ButtonProgressViewModel viewModel);
}
