package app.postbooking;

import androidx.databinding.InverseBindingListener;

import app.factory.SmsReservationViewModel;
import app.ui.binding3.PhoneSwitchBinding;

/**
 * Two-way listener of a binding's attribute: kind 14 is the SMS switch of PhoneSwitchBinding, whose
 * checked state is written back to the view model's smsEnabledFlag. Without a view model the change
 * is dropped.
 */
public final class RebindCallback implements InverseBindingListener {
    public final int kind;
    public final Object target;

    public RebindCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChange() {
        PhoneSwitchBinding binding = (PhoneSwitchBinding) target;
        boolean checked = binding.toggle.isChecked();
        SmsReservationViewModel viewModel = binding.data;
        if (viewModel != null) {
            viewModel.getSmsEnabledFlag().set(checked);
        }
    }
}
