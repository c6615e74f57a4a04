/*
 * Base holder for a layout whose only bound view is a ComposeView, stored in a final field; it
 * declares no variables, and ComposeContainerBindingImpl supplies the data binding callbacks.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeContainerBinding extends ViewDataBinding {

  public static final int INVALID_ID = 0;

  @NonNull
  public final ComposeView composeView;

  public ComposeContainerBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root, final ComposeView composeView) {
    super(0, root, bindingComponent);
    this.composeView = composeView;
  }
}
