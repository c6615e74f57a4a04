/*
 * Two-way binding callback that copies text typed into one of the owner's input views back into
 * the owner's PassengerFormState. The sourceId fixed at construction picks the pair. Each call
 * reads the view text first, then writes it only when both the view model and its target
 * observable are non-null; otherwise the text is discarded.
 */
package app.ui.binding3;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import app.delegate.TripUtils;
import checkout.passenger.PassengerFormState;

public final class ContactFieldListener implements InverseBindingListener {
    public final int sourceId;
    public final PassengerFormBindingImpl owner;

    /**
     * The owner's viewModel is read on every onChange, not captured here, so a model assigned
     * later is picked up.
     */
    public ContactFieldListener(PassengerFormBindingImpl owner, int i) {
        this.sourceId = i;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (this.sourceId) {
            case 0: {
                // The text of issuingCountryInput goes into additionalInputText. It is read before
                // the model is checked.
                String textString = TripUtils.getTextString(this.owner.getIssuingCountryInput());
                PassengerFormState passengerFormState = this.owner.viewModel;
                // With no view model bound, the text already read is dropped.
                if (passengerFormState != null) {

                    ObservableField<String> observableField = passengerFormState.getAdditionalInputText();
                    if (observableField != null) {
                        observableField.set(textString);
                        return;

                    }
                    return;
                }
                return;
            }

            // Every sourceId other than 0 lands here, writing the text of documentTypeInput into
            // secondDropdownText.
            default: {
                String textString2 = TripUtils.getTextString(this.owner.getDocumentTypeInput());
                PassengerFormState passengerFormState2 = this.owner.viewModel;
                if (passengerFormState2 != null) {

                    ObservableField<String> observableField2 = passengerFormState2.getSecondDropdownText();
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
