package analytics.events;

import state.MessageSender;
import state.StateHolders;
import state.StateView;

public final class ExperimentsState {
    public final MessageSender stateFlow;
    public final StateView stateStore;

    public ExperimentsState() {
        // The state starts at NotInitialized, and the view is built over this same sender object.
        MessageSender stateFlow = StateHolders.newState(NotInitialized.INSTANCE);
        this.stateFlow = stateFlow;
        this.stateStore = new StateView(stateFlow);
    }
}
