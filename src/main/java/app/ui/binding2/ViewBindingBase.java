/*
 * Abstract ViewDataBinding that passes its slot count, root view and binding component straight to
 * the library constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public ViewBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
