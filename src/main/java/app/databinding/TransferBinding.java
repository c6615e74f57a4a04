/*
 * Abstract binding for a transfer layout that exposes only its root constraint layout, fixed at
 * construction; TransferViewBinding supplies the empty binding cycle.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TransferBinding extends ViewDataBinding {
    public final ConstraintLayout layout;

    public TransferBinding(DataBindingComponent component, View view, ConstraintLayout layout) {
        super(0, view, component);
        this.layout = layout;
    }
}
