/*
 * Declares an abstract binding for a PayUCreditCardViewModel screen, with a close button, title,
 * progress indicator and included toolbar binding in final fields. A static inflate builds the
 * concrete binding from its layout resource through DataBindingUtil. Subclasses implement
 * setReceiptState to receive the view model.
 */
package app.payment8;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.payment.res.LayoutIds;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.payment.payu.PayUCreditCardViewModel;
import app.ui.widgets2.ToolbarBinding;

public abstract class ReceiptBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingFlags = 0;

    public final ImageButton closeButton;
    public final TextView titleView;
    public final CircularProgressIndicator progressView;
    public final ToolbarBinding holder;
    /**
     * Null until set; the constructor does not touch it.
     */
    public PayUCreditCardViewModel receiptState;

    public ReceiptBinding(View root, ImageButton closeButton, TextView titleView,
                              CircularProgressIndicator progressView, androidx.databinding.DataBindingComponent bindingComponent,
                              ToolbarBinding holder) {
        super(4, root, bindingComponent);
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.progressView = progressView;
        this.holder = holder;
    }

    public abstract void setReceiptState(PayUCreditCardViewModel viewModel);

   /** Inflates fragment_payu_credit_card_pay_reservation and binds it through the app's data binding mapper. */
   public static ReceiptBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The generic result is inferred as ReceiptBinding, so a binding of any other class fails
      // with ClassCastException at this return. root supplies layout params even when attachToRoot
      // is false.
      return DataBindingUtil.inflate(inflater, LayoutIds.fragment_payu_credit_card_pay_reservation, root, attachToRoot);
   }
}
