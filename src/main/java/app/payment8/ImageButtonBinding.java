/*
 * Abstract binding for the fragment_adyen_zenlerio_pay_reservation layout, exposing an image
 * button, a text view, a circular progress indicator and an included toolbar binding. Subclasses
 * implement setViewModel, and the static inflate builds the concrete binding.
 */
package app.payment8;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.payment.res.LayoutIds;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.adyen.zenlerio.ZenleRioPayViewModel;
import app.ui.widgets2.ToolbarBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ImageButtonBinding extends androidx.databinding.ViewDataBinding {

    public ImageButtonBinding(View root, ImageButton imageButton, TextView textView, CircularProgressIndicator progressIndicator, androidx.databinding.DataBindingComponent bindingComponent, ToolbarBinding toolbarLayout) {
        super(4, root, bindingComponent);
        this.imageButton = imageButton;
        this.textView = textView;
        this.progressIndicator = progressIndicator;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setViewModel(ZenleRioPayViewModel viewModel);

    public final ImageButton imageButton;
    public final TextView textView;
    public final CircularProgressIndicator progressIndicator;
    public final ToolbarBinding toolbarLayout;
    public ZenleRioPayViewModel vm;
    public static final int INDEX = 0;

   /** Inflates fragment_adyen_zenlerio_pay_reservation and binds it through the app's data binding mapper. */
   public static ImageButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // DataBindingUtil picks the concrete binding class from the layout id. If the mapper returns
      // another binding type, the implicit cast here throws ClassCastException. With attachToRoot
      // true, the inflated view is added to root.
      return DataBindingUtil.inflate(inflater, LayoutIds.fragment_adyen_zenlerio_pay_reservation, root, attachToRoot);
   }
}
