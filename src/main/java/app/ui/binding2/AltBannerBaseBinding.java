/*
 * Declares the view fields and the DifferentDateUiModel slot for the layout
 * view_trip_details_bottom_sheet_different_date, and inflates that layout through DataBindingUtil.
 * The class is abstract, so a subclass supplies the three located views through the constructor
 * and reads the public model field.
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

import search.tripdetails.stops.DifferentDateUiModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AltBannerBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView label;
    public final LinearLayout container;

    public DifferentDateUiModel model;

    public static final int defaultIndex = 0;

    public AltBannerBaseBinding(DataBindingComponent component, View root, ImageView icon, TextView label, LinearLayout container) {
        super(1, root, component);

        this.icon = icon;
        this.label = label;
        this.container = container;

    }

    public static AltBannerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result of DataBindingUtil.inflate is cast to this return type by inference,
        // so if the binding created for that layout is of another class, the call throws
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, LayoutResources.view_trip_details_bottom_sheet_different_date, root, attachToRoot);
    }
}
