/*
 * Abstract binding for a trip timeline: final references to five text views for the end and start
 * stations, the start and end times and the transfers count, plus the mutable TripTimesUiModel
 * item. StationTimeBinding implements setItem, and CartItemBindingImpl uses this type for its
 * nested timeline. The 0 passed up matches StationTimeBinding registering no observables.
 */
package app.cart.databinding;

import android.view.View;
import android.widget.TextView;

import app.cart4.TripTimesUiModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * StationTimeBinding's G always returns false, so only setItem and invalidateAll() raise dirty bits.
 */
public abstract class StationTimeBindingBase extends ViewDataBinding {
    public TripTimesUiModel item;
    public final TextView stationEndView;
    public final TextView stationStartView;
    public final TextView timeEndView;
    public final TextView timeStartView;
    public final TextView transfersView;

    public StationTimeBindingBase(DataBindingComponent bindingComponent, View view, TextView stationEndView, TextView stationStartView, TextView timeStartView, TextView timeEndView, TextView transfersView) {
        super(0, view, bindingComponent);
        this.stationEndView = stationEndView;
        this.stationStartView = stationStartView;
        this.timeStartView = timeStartView;
        this.timeEndView = timeEndView;
        this.transfersView = transfersView;
    }

    public abstract void setItem(TripTimesUiModel item);
}
