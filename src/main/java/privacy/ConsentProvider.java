package privacy;

import app.managebooking.SeatInfoUiModelFactory;
import app.session4.TripSeatInfoUiModelFactory;
import di.provider.Provider3;
import javax.inject.Provider;
import theme.StringResolver;

/**
 * What the ticket details' seat info rows are made with: the app's strings and the rides' seat info
 * factory, which {@code seatInfo} holds as a provider (seatmap.TicketDetailsInjector). A new object
 * on every get().
 */
public final class ConsentProvider implements Provider3 {
    public final Provider<?> strings;
    public final Provider<?> seatInfo;

    public ConsentProvider(Provider<?> strings, Provider<?> seatInfo) {
        this.strings = strings;
        this.seatInfo = seatInfo;
    }

    @Override
    public final Object get() {
        StringResolver resolver = (StringResolver) strings.get();
        SeatInfoUiModelFactory factory = (SeatInfoUiModelFactory) ((Provider<?>) seatInfo.get()).get();
        return new TripSeatInfoUiModelFactory(resolver, factory);
    }
}
