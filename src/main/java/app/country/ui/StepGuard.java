package app.country.ui;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

/**
 * Reads the sheet state in scrollPosition on every call, so the result follows the view model's current
 * status, not the value at construction.
 */
public final class StepGuard extends ObservableBoolean {
    public final int mode;
    public final CountryPickerViewModel state;

    public StepGuard(CountryPickerViewModel viewModel, Observable[] dependencies, int mode) {
        super(dependencies);
        this.mode = mode;
        this.state = viewModel;
    }

    @Override
    public final boolean get() {
        // Mode 0 holds while the sheet is expanded (3), any other mode while it is not.
        switch (this.mode) {
            case 0:
                return this.state.getScrollPosition().get() == 3;
            default:
                return this.state.getScrollPosition().get() != 3;
        }
    }
}
