/*
 * Base for a screen holding a ProductTypeListView and an included toolbar binding exposed as
 * viewState. The super call reserves one observable slot, which a subclass can use to watch a
 * value through onFieldChange.
 */
package app.ui.binding2;

import android.view.View;

import de.braberio.search.ui.producttypes.ProductTypeListView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.widgets2.ToolbarBinding;

public abstract class ProductTypeListBaseBinding extends ViewDataBinding {
    public final ProductTypeListView productTypeList;
    public final ToolbarBinding viewState;

    public ProductTypeListBaseBinding(DataBindingComponent bindingComponent, View root, ProductTypeListView productTypeList, ToolbarBinding viewState) {
        super(1, root, bindingComponent);
        this.productTypeList = productTypeList;
        this.viewState = viewState;
    }
}
