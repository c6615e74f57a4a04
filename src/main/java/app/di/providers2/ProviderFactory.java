package app.di.providers2;

import app.ticketdetails.TicketDetailsViewModelFactory;

import java.util.Map;

public final class ProviderFactory implements Yf.b_2 {

    public final int kind;

    public final Yf.c_2 source;

    public ProviderFactory(Yf.c_2 source, int kind) {
        this.kind = kind;

        this.source = source;
    }

    @Override
    public Object get() {
        // Kind 0 yields MapWorkerFactory. Any other value, negatives included, yields
        // TicketDetailsViewModelFactory. Both get source.b unchecked as a raw Map.
        switch (kind) {
            case 0: {
                Map providers = (Map) source.b;

                return new MapWorkerFactory(providers);
            }
            default: {
                Map providers = (Map) source.b;

                return new TicketDetailsViewModelFactory(providers);
            }
        }
    }
}
