/*
 * Abstract data binding for a trip card. It holds the card layout, a title text view, a subtitle
 * text view and the legs list, plus the TripLegsModel to bind. The constructor reserves four
 * observable slots in the ViewDataBinding base.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.trip.mapping.TripLegsModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TripCardBaseBinding extends ViewDataBinding {
    public final LinearLayout cardLayout;

    /**
     * Not set by the constructor, so it is null until TripCardBinding assigns it in setVariable.
     */
    public TripLegsModel data;
    public final RecyclerView legsList;
    public final TextView subtitleView;
    public final TextView titleView;

    public TripCardBaseBinding(DataBindingComponent bindingComponent, View view, LinearLayout cardLayout, TextView titleView, RecyclerView legsList, TextView subtitleView) {
        super(4, view, bindingComponent);
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.legsList = legsList;
        this.subtitleView = subtitleView;
    }
}
