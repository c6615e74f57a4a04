package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BindingComponent;
import app.binding.DataBinding;

/**
 * Abstract base holding the root ConstraintLayout; subclasses supply all binding logic.
 */
public abstract class TransferBinding extends DataBinding {
    public final ConstraintLayout layout;

    public TransferBinding(BindingComponent component, View view, ConstraintLayout layout) {
        super(0, view, component);
        this.layout = layout;
    }
}
