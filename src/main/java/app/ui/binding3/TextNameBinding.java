/*
 * Abstract base for a layout that holds a single name text view; it registers no observables and
 * leaves all binding logic to subclasses.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

abstract public class TextNameBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final TextView nameText;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextNameBinding(DataBindingComponent bindingComponent, View view, TextView textView) {
        super(0, view, bindingComponent);
        this.nameText = textView;
    }
}
