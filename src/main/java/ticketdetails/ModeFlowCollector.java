package ticketdetails;

// Mode 0 forwards loading flags; any other mode handles emitted order states.
public final class ModeFlowCollector implements yt.h_2 {
    public final int mode;
    public final TicketViewModel viewModel;

    public ModeFlowCollector(TicketViewModel ticketViewModel, int mode) {
        this.mode = mode;
        this.viewModel = ticketViewModel;
    }

    @Override
    public final Object c(Object value, Qr.e_2 continuation) {
        switch (mode) {
            case 0:
                // Mode 0 unboxes the value, so a null value throws NullPointerException.
                boolean status = (Boolean) value;
                this.viewModel.isLoading.n(status);
                return Mr.B_2.a;

            default:
                OrderState orderState = (OrderState) value;
                final TicketViewModel viewModel = this.viewModel;

                // The state handler runs on viewModel.mainDispatcher. The suspension marker is
                // returned unchanged so the caller suspends; any other result becomes Mr.B_2.a.
                Object withContext = vt.C_2.J(
                        viewModel.mainDispatcher,
                        new OrderStateHandler(orderState, viewModel, null), continuation
                );

                if (withContext != Rr.a_2.COROUTINE_SUSPENDED) {
                    return Mr.B_2.a;

                }
                return withContext;
        }
    }
}
