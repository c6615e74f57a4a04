/*
 * Abstract base for a layout that only hosts a fragment container; it passes its arguments
 * straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentContainerBinding extends ViewDataBinding {

  public FragmentContainerBinding(int localFieldCount, View root, Object component) {
    super(localFieldCount, root, component);
  }
}
