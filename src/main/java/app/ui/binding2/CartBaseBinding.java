/*
 * Abstract data-binding base for a cart layout. It keeps one root layout, one title text view and
 * three included bindings in final fields, plus a mutable SearchResultsCartViewModel that the
 * concrete setViewModel stores. Subclasses must resolve every view before calling this
 * constructor, because each field is assigned only here.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cart.databinding.CartItemListBindingBase;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.searchcart.SearchResultsCartViewModel;

public abstract class CartBaseBinding extends ViewDataBinding {
    public static final int STATE_NONE;
    public SearchResultsCartViewModel viewModel;
    public final CartItemListBindingBase headerContainer;
    public final ConstraintLayout rootLayout;
    public final CartTimerItemBinding contentSection;
    public final LoadingStateBinding actionSection;
    public final TextView titleText;

    static {
        STATE_NONE = 0;
    }

    public CartBaseBinding(DataBindingComponent bindingComponent, View view, CartItemListBindingBase cartItemListBindingBase, ConstraintLayout constraintLayout, CartTimerItemBinding cartTimerItemBinding, LoadingStateBinding loadingStateBinding, TextView textView) {
        // The 6 matches the local field ids 0 to 5 that CartBinding.onFieldChange switches on.
        super(6, view, bindingComponent);
        this.headerContainer = cartItemListBindingBase;
        this.rootLayout = constraintLayout;
        this.contentSection = cartTimerItemBinding;
        this.actionSection = loadingStateBinding;
        this.titleText = textView;
    }

    public abstract void setViewModel(SearchResultsCartViewModel searchResultsCartViewModel);
}
