/*
 * Holds the same views as ProgressToolbarBindingBase (back button, title, progress indicator and
 * included toolbar) but is typed to an AdyenCreditCardViewModel and has no inflate() helper.
 */
package app.payment8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.payment7.AdyenCreditCardViewModel;
import app.ui.widgets2.ToolbarBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressToolbarViewBase extends androidx.databinding.ViewDataBinding {
   public static final int LAYOUT_ID = 0;
   public final ImageButton backButton;
   public final ToolbarBinding toolbar;
   public final CircularProgressIndicator progressIndicator;
   public final TextView titleView;
   public AdyenCreditCardViewModel viewModel;

   public ProgressToolbarViewBase(View view, ImageButton backButton, TextView titleView, CircularProgressIndicator progressIndicator, androidx.databinding.DataBindingComponent bindingComponent, ToolbarBinding includedBinding) {
      // Four local field slots for observables a subclass registers.
      super(4, view, bindingComponent);
      this.backButton = backButton;
      this.titleView = titleView;
      this.progressIndicator = progressIndicator;
      // The included binding is stored as toolbar here, not as includedBinding as in the sibling
      // bases.
      this.toolbar = includedBinding;
   }

   public abstract void setViewModel(AdyenCreditCardViewModel viewModel);
}
