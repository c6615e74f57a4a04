/*
 * Holds experiment state in a mutable state flow that starts at NotInitialized. The same flow is
 * exposed read-only through stateStore, so collectors of stateStore see each value written to
 * stateFlow.
 */
package analytics.events;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ExperimentsState {
    public final MutableStateFlow stateFlow;
    public final StateFlow stateStore;

    public ExperimentsState() {
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(NotInitialized.INSTANCE);
        this.stateFlow = stateFlow;
        this.stateStore = FlowKt.asStateFlow(stateFlow);
    }
}
