package delegates;

import bo.app.de;
import bo.app.ud;
import bo.app.vd;

import com.braze.events.IEventSubscriber;

/**
 * Forwards an event to the de handler picked by {@code selector}.
 */
public final class DeEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final de owner;

    public DeEventSubscriber(de owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void trigger(Object event) {
        // Selector 0 casts the event to vd and any other value casts it to ud. An event of
        // another type throws ClassCastException.
        switch (selector) {
            case 0: de.a(owner, (vd) event); break;
            default: de.a(owner, (ud) event); break;
        }
    }
}
