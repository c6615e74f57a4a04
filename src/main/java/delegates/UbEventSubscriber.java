package delegates;

import bo.app.ub;
import bo.app.vb;
import bo.app.wa;

import com.braze.events.IEventSubscriber;

/**
 * Forwards an event to the ub handler picked by {@code selector}.
 */
public final class UbEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final ub owner;

    public UbEventSubscriber(ub owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    /**
     * Selector 0 casts the event to vb and any other value casts it to wa. An event of another
     * type throws ClassCastException.
     */
    @Override
    public final void trigger(Object event) {
        switch (selector) {
            case 0: ub.a(owner, (vb) event); break;
            default: ub.a(owner, (wa) event); break;
        }
    }
}
