package app.postbooking;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import app.factory.SmsReservationViewModel;
import app.ui.binding3.PhoneSwitchBinding;

/**
 * The SMS switch's two-way checked binding: a flip of the owner's toggle goes back into the view
 * model's smsEnabledFlag. Nothing is written without a view model.
 */
public final class RebindCallback implements InverseBindingListener {
    public final int sourceId;
    public final PhoneSwitchBinding owner;

    public RebindCallback(int sourceId, PhoneSwitchBinding owner) {
        this.sourceId = sourceId;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        boolean checked = this.owner.toggle.isChecked();
        SmsReservationViewModel viewModel = this.owner.data;
        if (viewModel != null) {
            ObservableBoolean smsEnabledFlag = viewModel.getSmsEnabledFlag();
            if (smsEnabledFlag != null) {
                smsEnabledFlag.set(checked);
            }
        }
    }
}
