/*
 * Exposes a derived boolean whose m() is true only when this object's b and the view model's
 * isLoading.b are both true.
 */
package app.tripdetails;

public final class ConfigEnabledCondition
        extends androidx.databinding.ObservableBoolean {
    public final RebookingViewModel viewModel;

    public ConfigEnabledCondition(RebookingViewModel viewModel, androidx.databinding.Observable[] nodes) {
        super(nodes);
        this.viewModel = viewModel;
    }

    @Override
    public final boolean m() {
        return this.b && this.viewModel.isLoading.b;
    }
}
