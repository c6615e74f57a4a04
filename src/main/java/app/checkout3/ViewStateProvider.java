package app.checkout3;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import picker.ParcelablePickerCountry;

public final class ViewStateProvider extends ObservableField<String> {

    public ViewStateProvider(InvoiceViewModel viewModel, Observable[] conditions) {
        super(conditions);
        this.viewModel = viewModel;
    }
    public final InvoiceViewModel viewModel;

    @Override
    public final String get() {
        // selectedCountry's value is cast to ParcelablePickerCountry; when it is null the result is null rather than
        // a name.
        ParcelablePickerCountry c = (ParcelablePickerCountry) this.viewModel.getSelectedCountry().get();
        return c != null ? c.getName() : null;
    }
}
