/*
 * Holds the root ConstraintLayout and the cart layer view of the search result fragment layout.
 * The 0 passed up matches SearchResultFragmentBinding, which watches no observables.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultFragmentBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final View cartLayer;

    public SearchResultFragmentBaseBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, View view1) {
        super(0, view, bindingComponent);

        this.rootLayout = constraintLayout;
        this.cartLayer = view1;
    }
}
