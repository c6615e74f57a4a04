/*
 * Abstract binding for the view_vehicle layout that exposes a divider view, a frame layout, a
 * RecyclerView and a text view. It declares no view model, and the static inflate helper builds an
 * instance through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import layouts.LayoutIds;

public abstract class AbstractVehicleViewBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final View dividerView;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    static {
        DEFAULT_ID = 0;
    }

    public AbstractVehicleViewBinding(DataBindingComponent component, View view, View dividerView, FrameLayout frameLayout, RecyclerView recyclerView, TextView emptyText) {
        super(0, view, component);
        this.dividerView = dividerView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /** Inflates view_vehicle into root. */
    public static AbstractVehicleViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil looks up the binding class registered for the layout id. With
        // attachToRoot false, root only supplies layout params and the caller attaches the view.
        return DataBindingUtil.inflate(inflater, LayoutIds.view_vehicle, root, attachToRoot);
    }
}
