/*
 * Concrete product-type row binding that binds no data. executeBindings only clears the pending
 * flag, setVariable stores nothing, and the views keep whatever the layout or outside code sets on
 * them. A static table maps the row's view ids to binding slots 1 to 5.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.resources3.IdResources;

public final class ProductTypeItemBinding extends ProductTypeItemBaseBinding {

    public static final SparseIntArray sIdToIndex = new SparseIntArray();
    public long dirtyFlags;


    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }



    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only acknowledges the request.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Because the constructor does not call this, hasPendingBindings stays false until
            // someone invalidates.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object obj) {
        // Reports any variable as accepted even though nothing is stored.
        return true;
    }

    static {
        // Slots 1 to 5 follow the layout's view ids: title, description, minus, amount, plus.
        sIdToIndex.put(IdResources.vptr_product_type_title, 1);
        sIdToIndex.put(IdResources.vptr_product_type_description, 2);
        sIdToIndex.put(IdResources.vptr_product_type_minus, 3);
        sIdToIndex.put(IdResources.vptr_product_type_amount, 4);
        sIdToIndex.put(IdResources.vptr_product_type_plus, 5);
    }

    public ProductTypeItemBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView descriptionView, ImageButton minusButton, ImageButton plusButton, TextView amountView) {
        super(bindingComponent, root, titleView, descriptionView, minusButton, plusButton, amountView);
    }
}
