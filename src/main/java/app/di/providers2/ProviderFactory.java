package app.di.providers2;

import app.ticketdetails.TicketDetailsViewModelFactory;

import java.util.Map;

public final class ProviderFactory implements di.provider.Factory {

    public final int kind;

    public final di.provider.ValueProvider source;

    public ProviderFactory(di.provider.ValueProvider source, int kind) {
        this.kind = kind;

        this.source = source;
    }

    @Override
    public Object get() {
        // Kind 0 yields MapWorkerFactory. Any other value, negatives included, yields
        // TicketDetailsViewModelFactory. Both get source.value unchecked as a raw Map.
        switch (kind) {
            case 0: {
                Map providers = (Map) source.value;

                return new MapWorkerFactory(providers);
            }
            default: {
                Map providers = (Map) source.value;

                return new TicketDetailsViewModelFactory(providers);
            }
        }
    }
}
