/*
 * Binds a PassengerSuggestionViewModel to a suggestion list view. The model's suggestions
 * observable supplies the list, and its suggestions controller decides whether the view is visible
 * or gone. Both are registered as local observables. Their changes, a new model or invalidateAll
 * set bits in mDirtyFlags, which executeBindings consumes to update only the affected part.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import de.braberio.checkout.ui.suggestion.pax.PassengerSuggestionRecyclerView;
import app.factory.DerivedCondition;
import java.util.List;
import checkout.passenger.PassengerSuggestionViewModel;
import app.installment.UiHelpers;

public final class PassengerSuggestionBinding extends ViewDataBinding {

    /**
     * Bit 1 means the suggestions changed, 2 the controller changed, 4 a new model and 8 full
     * invalidation; the field is guarded by synchronized (this).
     */
    public long mDirtyFlags;
    public final PassengerSuggestionRecyclerView suggestionView;
    public PassengerSuggestionViewModel passengerModel;

    public PassengerSuggestionBinding(DataBindingComponent bindingComponent, View view, PassengerSuggestionRecyclerView passengerSuggestionRecyclerView) {
        // Two local field slots: 0 for the suggestions field and 1 for the controller.
        super(2, view, bindingComponent);
        this.suggestionView = passengerSuggestionRecyclerView;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PassengerSuggestionViewModel passengerSuggestionViewModel = this.passengerModel;
        boolean suggestionsVisible = false;
        DerivedCondition suggestionsController = null;
        List suggestions = null;
        // Mask 13 (8|4|1) covers the list and 14 (8|4|2) the visibility. For example, flags 1
        // after a list change reread and set only the list; suggestionsVisible stays false but is
        // not applied, because 1 & 14 is 0.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                ObservableField suggestions2 = passengerSuggestionViewModel != null ? passengerSuggestionViewModel.getSuggestions() : null;
                // Registers the current model's field under slot 0, or null when there is no
                // model, so later list changes reach onChangeSuggestions.
                updateRegistration(0, suggestions2);
                if (suggestions2 != null) {
                    suggestions = (List) suggestions2.get();
                }
            }
            if ((14 & dirtyFlags) != 0) {
                if (passengerSuggestionViewModel != null) {
                    suggestionsController = passengerSuggestionViewModel.getSuggestionsController();
                }
                // Slot 1 follows the controller, whose boolean drives visibility; with no model or
                // controller, visibility is set from false.
                updateRegistration(1, suggestionsController);
                if (suggestionsController != null) {
                    suggestionsVisible = suggestionsController.get();
                }
            }
        }
        if ((dirtyFlags & 14) != 0) {
            UiHelpers.setVisibleOrGone(this.suggestionView, suggestionsVisible);
        }
        if ((13 & dirtyFlags) != 0) {
            // A null list is passed on when the model or its field is missing.
            this.suggestionView.setSuggestionList(suggestions);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 matches both masks, so the next pass rereads the list and the visibility.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object variable) {
        setPassengerModel((PassengerSuggestionViewModel) variable);
        return true;
    }

    public final void setPassengerModel(PassengerSuggestionViewModel passengerModel) {
        this.passengerModel = passengerModel;
        synchronized (this) {
            // Bit 4 also matches both masks, so both observables of the new model are reread and
            // re-registered.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 1 and slot 0 each set their own bit, and only for field id 0; any other slot
        // returns false.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            ObservableBoolean suggestionsController = (ObservableBoolean) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    changed = true;
                }
            }
            return changed;
        }
        ObservableField suggestions = (ObservableField) object;
        return onChangeSuggestions(fieldId);
    }

    public final boolean onChangeSuggestions(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
}
