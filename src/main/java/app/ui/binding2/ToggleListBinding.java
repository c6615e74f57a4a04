/*
 * Abstract binding for a panel with a close button, an action button, a switch, a divider, a list
 * and an included header binding. The constructor stores these by position, and the view model
 * field is left for subclasses to set through the abstract setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.brarobex.BraroBexViewModel;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ToggleListBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button actionButton;
    public final ImageButton closeButton;
    public final MaterialDivider divider;
    public final RadioButtonsBindingBase headerView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public BraroBexViewModel viewModel;
    public final SwitchMaterial toggle;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setViewModel(BraroBexViewModel braroBexViewModel);

    public ToggleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Button actionButton, ImageButton imageButton, ConstraintLayout rootLayout, MaterialDivider materialDivider, SwitchMaterial toggle, RecyclerView recyclerView, RadioButtonsBindingBase radioButtonsBindingBase) {
        // Reserves five observable slots. viewModel is not a constructor argument, so it starts
        // null.
        super(5, view, bindingComponent);
        this.actionButton = actionButton;
        this.closeButton = imageButton;
        this.rootLayout = rootLayout;
        this.divider = materialDivider;
        this.toggle = toggle;
        this.recyclerView = recyclerView;
        // The header is an included child binding rather than a plain view, and it is passed last.
        this.headerView = radioButtonsBindingBase;
    }
}
