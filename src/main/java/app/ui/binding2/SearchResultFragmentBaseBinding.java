package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import k2.g_2;
import k2.x_2;

/**
 * Holds the fragment root layout and the cart layer view. It carries no model field.
 */
public abstract class SearchResultFragmentBaseBinding extends x_2 {

    public final ConstraintLayout rootLayout;
    public final View cartLayer;

    public SearchResultFragmentBaseBinding(g_2 bindingComponent, View view, ConstraintLayout constraintLayout, View view1) {
        super(0, view, bindingComponent);

        this.rootLayout = constraintLayout;
        this.cartLayer = view1;
    }
}
