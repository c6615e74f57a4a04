/*
 * Abstract data binding for a map screen that exposes a button, a map view, a linear progress
 * indicator and an included toolbar binding, plus the view model that a subclass binds through
 * setViewModel. The static inflate builds the binding for the exploration map layout through
 * DataBindingUtil.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import caldalio.CaldaLioViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.widgets2.ToolbarBinding;

public abstract class AbstractMapBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final MaterialButton button;
    public final MapView mapView;
    public final LinearProgressIndicator progressBar;
    public final ToolbarBinding toolbarBinding;

    public CaldaLioViewModel viewModel;

    public AbstractMapBinding(DataBindingComponent bindingComponent, View root, MaterialButton button, MapView mapView, LinearProgressIndicator progressBar, ToolbarBinding toolbarBinding) {
        // The 4 matches the observable slots 0 to 3 that MapViewBinding.onFieldChange handles.
        super(4, root, bindingComponent);
        this.button = button;
        this.mapView = mapView;
        this.progressBar = progressBar;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(CaldaLioViewModel vm);

    /**
     * The result is cast to this type without a check, so its concrete class is whatever binding
     * the registered mapper creates for that layout.
     */
    public static AbstractMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, de.braberio.exploration.R.layout.fragment_exploration_map, root, attachToRoot);
    }

}
