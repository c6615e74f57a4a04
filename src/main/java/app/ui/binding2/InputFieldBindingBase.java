/*
 * Holds a search form's from and to InputFieldViews and its switch ImageButton for a binding
 * subclass. It declares no model, and SearchMaskBindingImpl binds nothing, so these fields serve
 * only as typed view references.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;

import de.braberio.search.ui.searchmask.InputFieldView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InputFieldBindingBase extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final InputFieldView fromField;
    public final ImageButton switchButton;
    public final InputFieldView toField;

    public InputFieldBindingBase(DataBindingComponent bindingComponent, View view, InputFieldView fromField, ImageButton switchButton, InputFieldView toField) {
        super(0, view, bindingComponent);
        this.fromField = fromField;
        this.switchButton = switchButton;
        this.toField = toField;
    }
}
