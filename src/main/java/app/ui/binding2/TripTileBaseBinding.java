/*
 * Declares the six views of a transportation type tile and the TransportationTypeUiModel item
 * shown in it. TripTileBinding maps the views from the inflated tree and implements setItem, which
 * stores the item and schedules a rebind. The 0 passed up matches TripTileBinding's onFieldChange,
 * which ignores every change.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.model.TransportationTypeUiModel;

import com.google.android.material.divider.MaterialDivider;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TripTileBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final Button actionButton;
    public final ImageView arrow;
    public final ImageView badge;
    public final TextView title;
    public final MaterialDivider divider;

    public TransportationTypeUiModel item;

    public TripTileBaseBinding(DataBindingComponent bindingComponent, View view, ImageView imageView, Button button, ImageView imageView2, ImageView imageView3, TextView textView, MaterialDivider materialDivider) {
        super(0, view, bindingComponent);

        this.icon = imageView;
        this.actionButton = button;
        this.arrow = imageView2;
        this.badge = imageView3;
        this.title = textView;
        this.divider = materialDivider;
    }

    public abstract void setItem(TransportationTypeUiModel item);
}
