package ticketdisplay;

import di.provider.Provider3;
import javax.inject.Provider;
import orders.checklist.StringResourceProvider;
import app.managebooking.SeatMapStrings;
import theme.StringResolver;

/**
 * Text helpers of the ticket details on the app's string resolver: kind 1 the trip checklist's
 * luggage policy texts, kind 3 the seat map section's texts. A new object on every get().
 */
public final class TicketDisplayProvider implements Provider3 {
    public final Provider<?> strings;
    public final int kind;

    public TicketDisplayProvider(Provider<?> strings, int kind) {
        this.strings = strings;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        StringResolver resolver = (StringResolver) strings.get();
        switch (kind) {
            case 1:
                return new StringResourceProvider(resolver);
            case 3:
                return new SeatMapStrings(resolver);
            default:
                throw new IllegalStateException("No ticket display binding of kind " + kind);
        }
    }
}
