/*
 * Abstract binding base for a layout driven by a TripDetailsViewModel. The constructor stores
 * eight plain views and one included SearchInfoBaseBinding in final fields, leaving the mutable
 * model field for a subclass's setViewModel. Every view must be resolved before this constructor
 * runs, since each field is assigned only here.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.divider.MaterialDivider;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.brand.details.TripDetailsViewModel;

public abstract class CartFooterBaseBinding extends ViewDataBinding {
    public static final int STATE_NONE;
    /**
     * Not final, so a subclass can replace the model after construction; it is null until then.
     */
    public TripDetailsViewModel viewModel;
    public final FragmentContainerView fragmentContainer;
    public final ImageButton closeButton;
    public final TextView titleText;
    public final MaterialDivider divider;
    /**
     * The only nested binding here; unlike the other fields it holds a binding object rather than
     * a view.
     */
    public final SearchInfoBaseBinding includedBinding;
    public final TextView priceText;
    public final TextView subtitleText;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;

    static {
        STATE_NONE = 0;
    }

    public CartFooterBaseBinding(DataBindingComponent bindingComponent, View view, FragmentContainerView fragmentContainerView, ImageButton imageButton, TextView textView, MaterialDivider materialDivider, SearchInfoBaseBinding searchInfoBaseBinding, TextView textView2, TextView textView3, ImageView imageView, ConstraintLayout constraintLayout) {
        super(10, view, bindingComponent);
        this.fragmentContainer = fragmentContainerView;
        this.closeButton = imageButton;
        this.titleText = textView;
        this.divider = materialDivider;
        this.includedBinding = searchInfoBaseBinding;
        this.priceText = textView2;
        this.subtitleText = textView3;
        this.iconView = imageView;
        this.rootLayout = constraintLayout;
    }

    public abstract void setViewModel(TripDetailsViewModel tripDetailsViewModel);
}
