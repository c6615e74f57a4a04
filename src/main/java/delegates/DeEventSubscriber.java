package delegates;

import app.braze3.de_2;
import app.braze3.ud_2;
import app.braze3.vd_2;

import com.braze.events.IEventSubscriber;

/**
 * Forwards an event to the de_2 handler picked by {@code selector}.
 */
public final class DeEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final de_2 owner;

    public DeEventSubscriber(de_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void trigger(Object event) {
        // Selector 0 casts the event to vd_2 and any other value casts it to ud_2. An event of
        // another type throws ClassCastException.
        switch (selector) {
            case 0: de_2.a(owner, (vd_2) event); break;
            default: de_2.a(owner, (ud_2) event); break;
        }
    }
}
