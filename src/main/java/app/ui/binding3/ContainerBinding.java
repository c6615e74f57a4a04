/*
 * Abstract binding for a layout holding a RecyclerView and an included toolbar binding, both kept
 * as final fields set by the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widgets2.ToolbarBinding;

public abstract class ContainerBinding extends androidx.databinding.ViewDataBinding
{
    public final RecyclerView recyclerView;
    public final ToolbarBinding contentBinding;
    
    public ContainerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final RecyclerView recyclerView, final ToolbarBinding contentBinding) {
        // Reserves one local observable slot; ToolbarListBinding uses slot 0 for the toolbar
        // binding.
        super(1, view, bindingComponent);
        this.recyclerView = recyclerView;
        this.contentBinding = contentBinding;
    }
    
}
