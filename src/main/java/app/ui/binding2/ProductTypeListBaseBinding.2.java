/*
 * Holds the product type list view and the included toolbar binding, named viewState, for the
 * product type screen. ProductTypeListBinding supplies both and forwards its binding work to that
 * toolbar binding.
 */
package app.ui.binding2;

import android.view.View;

import app.ui.widgets2.ToolbarBinding;

import de.braberio.search.ui.producttypes.ProductTypeListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProductTypeListBaseBinding extends ViewDataBinding {

    public final ProductTypeListView productTypeListView;
    public final ToolbarBinding viewState;

    public ProductTypeListBaseBinding(DataBindingComponent bindingComponent, View view, ProductTypeListView productTypeListView, ToolbarBinding viewState) {
        super(1, view, bindingComponent);

        this.productTypeListView = productTypeListView;
        this.viewState = viewState;
    }
}
