/*
 * Abstract base for a layout that holds a single header text view; it registers no observables and
 * leaves all binding logic to subclasses.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

abstract public class TextHeaderBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final TextView headerText;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextHeaderBinding(DataBindingComponent bindingComponent, View view, TextView textView) {
        super(0, view, bindingComponent);
        this.headerText = textView;
    }
}
