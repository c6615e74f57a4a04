/*
 * Forwards the local field count, root view and binding component to ViewDataBinding unchanged,
 * adding no fields of its own.
 */
package app.payment8;

import android.view.View;

public abstract class FragmentContainerBindingBase extends androidx.databinding.ViewDataBinding {
   public FragmentContainerBindingBase(int localFieldCount, View view, Object bindingComponent) {
      super(localFieldCount, view, bindingComponent);
   }
}
