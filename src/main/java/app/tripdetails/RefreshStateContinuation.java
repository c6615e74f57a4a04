/*
 * Holds resume state for RebookingViewModel.updateLuggageEligibility: invokeSuspend saves the
 * incoming result, sets the sign bit of state while keeping its lower bits, and re-enters that
 * static method with the view model and this object.
 */
package app.tripdetails;

public final class RefreshStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RebookingViewModel viewModel;
    public int state;
    public Object result;
    public RebookingViewModel viewModelCache;

    public RefreshStateContinuation(RebookingViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return RebookingViewModel.updateLuggageEligibility(viewModel, this);
    }
}
