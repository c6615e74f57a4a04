/*
 * Abstract base for a layout whose only bound content is an included toolbar: it keeps that nested
 * ToolbarBinding in a final field and asks ViewDataBinding for one registration slot.
 */
package ticket.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.widgets2.ToolbarBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final ToolbarBinding toolbar;

    public ToolbarBaseBinding(DataBindingComponent bindingComponent, View view, ToolbarBinding toolbarBinding) {
        super(1, view, bindingComponent);
        this.toolbar = toolbarBinding;
    }
}
