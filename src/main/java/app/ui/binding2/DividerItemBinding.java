/*
 * Base for a row that shows a transport leg: it holds an icon, a title, a subtitle and a divider,
 * plus the LegTransportationTypeUiModel they display. The concrete subclass supplies setModel and
 * decides how the model's values reach each view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.divider.MaterialDivider;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.model.LegTransportationTypeUiModel;

public abstract class DividerItemBinding extends ViewDataBinding {

    public final MaterialDivider divider;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    public LegTransportationTypeUiModel item;

    public DividerItemBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView titleView, TextView subtitleView, MaterialDivider divider) {
        // Zero local field slots, so subclasses register no observables.
        super(0, root, bindingComponent);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public abstract void setModel(LegTransportationTypeUiModel item);
}
