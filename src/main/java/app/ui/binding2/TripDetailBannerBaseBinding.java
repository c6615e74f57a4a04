/*
 * Declares the view fields and the ArrivalDateUiModel slot for the layout
 * view_trip_details_bottom_sheet_arrival_date, and inflates that layout through DataBindingUtil.
 * TripDetailBannerBinding fills the model through setVariable and copies its label and
 * accessibility text onto label.
 */
package app.ui.binding2;

import app.resources3.LayoutResources;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import search.tripdetails.stops.ArrivalDateUiModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TripDetailBannerBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView label;
    public final LinearLayout container;

    public ArrivalDateUiModel model;

    public static final int defaultIndex = 0;

    public TripDetailBannerBaseBinding(DataBindingComponent component, View root, ImageView icon, TextView label, LinearLayout container) {
        super(1, root, component);

        this.icon = icon;
        this.label = label;
        this.container = container;
    }

    public static TripDetailBannerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type drives the inferred cast of DataBindingUtil.inflate, so a binding of
        // another class for this layout makes the call throw ClassCastException.
        return DataBindingUtil.inflate(inflater, LayoutResources.view_trip_details_bottom_sheet_arrival_date, root, attachToRoot);
    }
}
