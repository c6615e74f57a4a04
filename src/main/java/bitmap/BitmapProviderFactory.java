package bitmap;

import app.time.Clock2;
import app.trip.checklist.ClockHolder;
import di.provider.Provider3;
import javax.inject.Provider;

/**
 * Kind 0: the trip checklist's calendar source on the clock that {@code clock} gives. A new object
 * on every get().
 */
public final class BitmapProviderFactory implements Provider3 {
    public final Provider<?> clock;
    public final int kind;

    public BitmapProviderFactory(Provider<?> clock, int kind) {
        this.clock = clock;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind != 0) {
            throw new IllegalStateException("No clock binding of kind " + kind);
        }
        return new ClockHolder((Clock2) clock.get());
    }
}
