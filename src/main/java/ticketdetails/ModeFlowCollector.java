package ticketdetails;

// Mode 0 forwards loading flags; any other mode handles emitted order states.
public final class ModeFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final TicketViewModel viewModel;

    public ModeFlowCollector(TicketViewModel ticketViewModel, int mode) {
        this.mode = mode;
        this.viewModel = ticketViewModel;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (mode) {
            case 0:
                // Mode 0 unboxes the value, so a null value throws NullPointerException.
                boolean status = (Boolean) value;
                this.viewModel.isLoading().set(status);
                return kotlin.Unit.INSTANCE;

            default:
                TicketDetailsEffect orderState = (TicketDetailsEffect) value;
                final TicketViewModel viewModel = this.viewModel;

                // The state handler runs on viewModel.mainDispatcher. The suspension marker is
                // returned unchanged so the caller suspends; any other result becomes kotlin.Unit.INSTANCE.
                Object withContext = kotlinx.coroutines.BuildersKt.withContext(
                        viewModel.getMainDispatcher(),
                        new OrderStateHandler(orderState, viewModel, null), continuation
                );

                if (withContext != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return kotlin.Unit.INSTANCE;

                }
                return withContext;
        }
    }
}
