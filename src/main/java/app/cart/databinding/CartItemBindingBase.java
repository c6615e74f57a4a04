/*
 * Abstract binding for one cart item row: it keeps final references to seven text views, a
 * Material divider and a nested StationTimeBindingBase for the trip timeline, plus the mutable
 * item model. What each view shows is decided in CartItemBindingImpl.executeBindings, not by the
 * view's field name.
 */
package app.cart.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.divider.MaterialDivider;

import app.cart4.CartItemUiModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CartItemBindingBase extends ViewDataBinding {
    public final TextView arrivalView;
    public CartItemUiModel item;
    public final MaterialDivider divider;
    public final TextView departureView;
    public final TextView durationView;
    public final TextView notesView;
    public final TextView priceView;
    public final TextView seatsView;
    public final StationTimeBindingBase timelineBinding;

    public CartItemBindingBase(DataBindingComponent bindingComponent, View view, TextView departureView, TextView arrivalView, TextView durationView, TextView priceView, TextView seatsView, MaterialDivider divider, StationTimeBindingBase timelineBinding, TextView notesView) {
        // The 1 matches the single observable slot, local id 0, that
        // CartItemBindingImpl.onFieldChange handles.
        super(1, view, bindingComponent);
        this.departureView = departureView;
        this.arrivalView = arrivalView;
        this.durationView = durationView;
        this.priceView = priceView;
        this.seatsView = seatsView;
        this.divider = divider;
        this.timelineBinding = timelineBinding;
        this.notesView = notesView;
    }
}
