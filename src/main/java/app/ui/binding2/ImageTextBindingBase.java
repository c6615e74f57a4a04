/*
 * Holds an icon ImageView and a TextView for a binding subclass, with no model variable of its
 * own; both views come from the subclass constructor and are never reassigned.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final ImageView iconView;
    public final TextView textView;

    public ImageTextBindingBase(DataBindingComponent bindingComponent, View view, ImageView iconView, TextView textView) {
        super(0, view, bindingComponent);
        this.iconView = iconView;
        this.textView = textView;
    }
}
