package delegates;

import app.braze3.eb_2;
import app.braze3.p9_2;
import app.braze3.w4;

import com.braze.events.IEventSubscriber;

/**
 * Forwards an event to the eb_2 handler picked by {@code selector}.
 */
public final class EbEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final eb_2 owner;

    public EbEventSubscriber(eb_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void trigger(Object event) {
        // Selector 0 casts to w4 and any other value casts to p9_2. An event of another type
        // throws ClassCastException.
        switch (selector) {
            case 0: eb_2.a(owner, (w4) event); break;
            default: eb_2.a(owner, (p9_2) event); break;
        }
    }
}
