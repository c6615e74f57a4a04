/*
 * Abstract base shared by row bindings that have two untyped view slots and a root
 * ConstraintLayout. The three constructors fill includedBinding and transferBinding with different
 * view types and reserve 2, 1 or 0 observable slots. A subclass must therefore cast the two fields
 * to what its own constructor stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TripLegBaseBinding extends ViewDataBinding {
    public final Object includedBinding;
    public final Object transferBinding;
    public final ConstraintLayout rootLayout;
    /**
     * Untyped; TripLegBinding stores a SeatReservationState here and casts it back in
     * executeBindings.
     */
    public Object data;

    public TripLegBaseBinding(DataBindingComponent bindingComponent, View view, TransferItemBinding transferItemBinding, TransferBinding transferBinding, ConstraintLayout rootLayout) {
        super(2, view, bindingComponent);
        this.includedBinding = transferItemBinding;
        this.transferBinding = transferBinding;
        this.rootLayout = rootLayout;
    }

    public TripLegBaseBinding(View view, TextView textView, ConstraintLayout constraintLayout, MaterialCheckBox materialCheckBox, DataBindingComponent bindingComponent) {
        super(1, view, bindingComponent);
        this.includedBinding = materialCheckBox;
        this.rootLayout = constraintLayout;
        this.transferBinding = textView;
    }

    public TripLegBaseBinding(View view, TextView textView, TextView textView2, ConstraintLayout constraintLayout, DataBindingComponent bindingComponent) {
        super(0, view, bindingComponent);
        this.includedBinding = textView;
        this.rootLayout = constraintLayout;
        this.transferBinding = textView2;
    }
}
