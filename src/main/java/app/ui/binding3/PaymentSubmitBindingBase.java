package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.cart6.Layout2;
import consent6.ReservationContactViewModel;
import de.braberio.common.ui.view.edittext.FlixTextInputLayout;

/**
 * The binding of the reservation contact (view_contact_info): the e-mail field, the e-mail message
 * under it and the included phone row, bound to a ReservationContactViewModel.
 */
public abstract class PaymentSubmitBindingBase extends ViewDataBinding {
    public final TextInputEditText emailInput;
    public final FlixTextInputLayout emailLayout;
    public final TextView vciEmailMessage;
    public final PhoneInputBinding Phone;
    public ReservationContactViewModel mViewModel;

    protected PaymentSubmitBindingBase(DataBindingComponent bindingComponent, View root,
            TextInputEditText emailInput, FlixTextInputLayout emailLayout, TextView vciEmailMessage,
            PhoneInputBinding phone) {
        // Four observed fields: the e-mail error, the phone row, its visibility and the e-mail.
        super(4, root, bindingComponent);
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.vciEmailMessage = vciEmailMessage;
        this.Phone = phone;
    }

    public ReservationContactViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ReservationContactViewModel viewModel);

    public static PaymentSubmitBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, Layout2.view_contact_info, root, attachToRoot);
    }
}
