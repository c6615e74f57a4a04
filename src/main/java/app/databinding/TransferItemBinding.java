/*
 * Abstract binding for one transfer leg row. It keeps a background view, title and subtitle texts,
 * start and end icons and the root layout, all fixed at construction. It also holds the leg item
 * that subclasses store through setData. TransferLegBinding fills these views from the item and
 * routes row clicks back through it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.transfer.TransferLegItem;

public abstract class TransferItemBinding extends ViewDataBinding {
    public TransferLegItem viewData;
    public final View background;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final ConstraintLayout rootLayout;

    public TransferItemBinding(DataBindingComponent component, View view, View background, TextView titleView, TextView subtitleView, ImageView startIcon, ImageView endIcon, ConstraintLayout rootLayout) {
        super(0, view, component);
        this.background = background;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.rootLayout = rootLayout;
    }

    public abstract void setData(TransferLegItem viewData);
}
