package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import k2.g_2;
import k2.x_2;

/**
 * Holds only a ComposeView. There are no bindable variables, so there is no setViewModel.
 */
public abstract class ComposeContainerBinding extends x_2 {

  public static final int INVALID_ID = 0;

  @NonNull
  public final ComposeView composeView;

  public ComposeContainerBinding(final g_2 bindingComponent,
      @NonNull final View root, final ComposeView composeView) {
    super(0, root, bindingComponent);
    this.composeView = composeView;
  }
}
