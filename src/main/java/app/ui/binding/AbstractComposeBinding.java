/*
 * Abstract data binding that holds a single ComposeView as a final field and passes 0 as the first
 * base-constructor argument, leaving all binding logic to its subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public abstract class AbstractComposeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Set to 0 in the static block below and never changed.
     */
    public static final int bindingIndex;

    public final ComposeView composeView;

    static {
        bindingIndex = 0;
    }

    public AbstractComposeBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, ComposeView composeView) {
        super(0, rootView, bindingComponent);
        this.composeView = composeView;
    }
}
