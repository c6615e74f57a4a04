package delegates;

import app.braze3.ub_2;
import app.braze3.vb_2;
import app.braze3.wa_2;

import com.braze.events.IEventSubscriber;

/**
 * Forwards an event to the ub_2 handler picked by {@code selector}.
 */
public final class UbEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final ub_2 owner;

    public UbEventSubscriber(ub_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    /**
     * Selector 0 casts the event to vb_2 and any other value casts it to wa_2. An event of another
     * type throws ClassCastException.
     */
    @Override
    public final void trigger(Object event) {
        switch (selector) {
            case 0: ub_2.a(owner, (vb_2) event); break;
            default: ub_2.a(owner, (wa_2) event); break;
        }
    }
}
