/*
 * Base binding for a luggage-allowance info row. It exposes the row's container, title text, info
 * text view and icon, keeps the current LuggageAllowanceViewModel in mItem, and leaves applying a
 * new model to the subclass. ExtrasBinding calls setLuggageAllowanceViewModel with the allowance
 * sub-model of its ExtrasUiModel.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.factory.LuggageAllowanceViewModel;

import de.braberio.common.ui.view.popup.BindableInfoTextView;

public abstract class AbstractInfoBinding extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout container;
    public final BindableInfoTextView infoView;
    public final ImageView iconView;
    public LuggageAllowanceViewModel mItem;
    public final TextView titleView;

    public AbstractInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, ConstraintLayout container, TextView titleView, BindableInfoTextView infoView, ImageView iconView) {
        super(8, root_, bindingComponent);
        this.container = container;
        this.titleView = titleView;
        this.infoView = infoView;
        this.iconView = iconView;
    }

    public abstract void setLuggageAllowanceViewModel(LuggageAllowanceViewModel LAVM);
}
