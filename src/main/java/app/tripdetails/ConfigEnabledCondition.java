package app.tripdetails;

public final class ConfigEnabledCondition
        extends k2.n_2 {
    public final RebookingViewModel viewModel;

    public ConfigEnabledCondition(RebookingViewModel viewModel, k2.a_2[] nodes) {
        super(nodes);
        this.viewModel = viewModel;
    }

    @Override
    public final boolean m() {
        // True only when both this condition's b and viewModel.isLoading.b are set.
        return this.b && this.viewModel.isLoading.b;
    }
}
