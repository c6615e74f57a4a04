/*
 * Base for a product-type row with a title, a description, minus and plus buttons, and an amount
 * text. It only holds the views that its subclass passes in and declares no bindable variable.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProductTypeItemBaseBinding extends ViewDataBinding {

    public static final int UNUSED_FLAG = 0;
    public final TextView amountView;
    public final TextView descriptionView;
    public final ImageButton minusButton;
    public final ImageButton plusButton;
    public final TextView titleView;

    public ProductTypeItemBaseBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView descriptionView, ImageButton minusButton, ImageButton plusButton, TextView amountView) {
        // No observable slots are reserved for this layout.
        super(0, root, bindingComponent);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.amountView = amountView;
    }
}
