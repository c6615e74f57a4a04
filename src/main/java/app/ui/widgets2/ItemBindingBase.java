/*
 * Shared base for item bindings that have a media slot and three text views, and that register
 * three observable local fields with ViewDataBinding. The two constructors differ in the media
 * slot: one stores an ImageView and the other a DividerBinding. For that reason mediaView is typed
 * Object, and subclasses cast it.
 */
package app.ui.widgets2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding3.DividerBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {

    public ItemBindingBase(DataBindingComponent bindingComponent, View view, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(3, view, bindingComponent);

        this.mediaView = imageView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }




    public ItemBindingBase(DataBindingComponent bindingComponent, View view, TextView textView, DividerBinding dividerBinding, TextView textView2, TextView textView3) {
        super(3, view, bindingComponent);

        this.firstText = textView;
        this.mediaView = dividerBinding;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    /**
     * Item model set by a subclass's setVariable and read during binding; it is null until then.
     */
    public Object boundData;
    public final Object mediaView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

}
