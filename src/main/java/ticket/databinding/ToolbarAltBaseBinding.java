/*
 * Holds the nested ToolbarBinding for its subclass and passes 1 to ViewDataBinding, giving that
 * subclass a single registration slot, the 0 its onFieldChange accepts.
 */
package ticket.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.widgets2.ToolbarBinding;

public abstract class ToolbarAltBaseBinding extends ViewDataBinding {
    public final ToolbarBinding toolbar;

    public ToolbarAltBaseBinding(DataBindingComponent bindingComponent, View view, ToolbarBinding toolbarBinding) {
        super(1, view, bindingComponent);
        this.toolbar = toolbarBinding;
    }
}
