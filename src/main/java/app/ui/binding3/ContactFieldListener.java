package app.ui.binding3;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import app.delegate.TripUtils;
import checkout.passenger.PassengerFormState;

/**
 * Writes edited text back into the owner's form model. sourceId picks which input is read and
 * which field is written.
 */
public final class ContactFieldListener implements InverseBindingListener {
    public final int sourceId;
    public final PassengerFormBindingImpl owner;

    public ContactFieldListener(PassengerFormBindingImpl owner, int i) {
        this.sourceId = i;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (this.sourceId) {
            case 0: {
                // The text of citizenshipInput goes into phoneSuggestion. It is read before the
                // model is checked.
                String textString = TripUtils.getTextString(this.owner.citizenshipInput);
                PassengerFormState passengerFormState = this.owner.model;
                if (passengerFormState != null) {

                    ObservableField<String> observableField = passengerFormState.phoneSuggestion;
                    if (observableField != null) {
                        // A null model or a null field drops the edit silently.
                        observableField.set(textString);
                        return;

                    }
                    return;
                }
                return;
            }

            // Every sourceId other than 0 lands here, writing the text of issuingCountryInput into
            // phoneNumber.
            default: {
                String textString2 = TripUtils.getTextString(this.owner.issuingCountryInput);
                PassengerFormState passengerFormState2 = this.owner.model;
                if (passengerFormState2 != null) {

                    ObservableField<String> observableField2 = passengerFormState2.phoneNumber;
                    if (observableField2 != null) {
                        observableField2.set(textString2);
                        return;

                    }
                    return;
                }
                return;
            }
        }
    }
}
