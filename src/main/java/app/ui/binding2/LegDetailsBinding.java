/*
 * Abstract binding for one trip leg row. It holds the row's text views, layouts and three included
 * child bindings, all assigned by position in the constructor, plus a mutable LegUiModel that
 * subclasses fill and bind. The static inflate helper builds it from the leg layout resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexboxLayout;

import app.resources3.LayoutResources;
import search.tripdetails.stops.LegUiModel;

public abstract class LegDetailsBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ChipGroupBinding amenitiesView;
    public final TextView arrivalView;
    public final ConstraintLayout contentLayout;
    public final FlexboxLayout chipsLayout;
    public final TextView departureView;
    public final TextView durationView;
    /**
     * Not set by the constructor, so it stays null until a subclass assigns it.
     */
    public LegUiModel model;
    public final ExpandableListView operatorList;
    public final OperatorChipBottomSheetBinding operatorChipView;
    public final TextView notesView;
    public final TextView platformView;
    public final TextView stationNameView;
    public final TextView timeView;
    public final DividerItemBinding transportationView;

    static {
        DEFAULT_VALUE = 0;
    }

    public LegDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ChipGroupBinding chipGroupBinding, TextView textView, ConstraintLayout constraintLayout, TextView textView2, FlexboxLayout flexboxLayout, ExpandableListView expandableListView, DividerItemBinding itemBinding, OperatorChipBottomSheetBinding chipBinding2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        // Reserves eight observable slots. The subclass's onFieldChange handles slots 0 through 7,
        // one for each included binding or observable accessibility text.
        super(8, view, bindingComponent);
        this.amenitiesView = chipGroupBinding;
        // Fields are filled by parameter order, not by matching names. The first TextView becomes
        // departureView and the second becomes arrivalView, so a subclass must pass its views in
        // exactly this order.
        this.departureView = textView;
        this.contentLayout = constraintLayout;
        this.arrivalView = textView2;
        this.chipsLayout = flexboxLayout;
        this.operatorList = expandableListView;
        this.transportationView = itemBinding;
        this.operatorChipView = chipBinding2;
        this.stationNameView = textView3;
        this.timeView = textView4;
        this.durationView = textView5;
        this.platformView = textView6;
        this.notesView = textView7;
    }

    public static LegDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResources.view_trip_details_bottom_sheet_leg, root, attachToRoot);
    }
}
