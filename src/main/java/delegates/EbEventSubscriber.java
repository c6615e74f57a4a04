package delegates;

import bo.app.eb;
import bo.app.p9;
import bo.app.w4;

import com.braze.events.IEventSubscriber;

/**
 * Forwards an event to the eb handler picked by {@code selector}.
 */
public final class EbEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final eb owner;

    public EbEventSubscriber(eb owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void trigger(Object event) {
        // Selector 0 casts to w4 and any other value casts to p9. An event of another type
        // throws ClassCastException.
        switch (selector) {
            case 0: eb.a(owner, (w4) event); break;
            default: eb.a(owner, (p9) event); break;
        }
    }
}
