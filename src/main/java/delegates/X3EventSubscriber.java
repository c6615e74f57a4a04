package delegates;

import bo.app.ad;
import bo.app.x3;
import bo.app.yc;

import com.braze.events.IEventSubscriber;

/**
 * Forwards an event to the x3 handler picked by {@code selector}.
 */
public final class X3EventSubscriber implements IEventSubscriber {
    public final int selector;
    public final x3 owner;

    public X3EventSubscriber(x3 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void trigger(Object event) {
        // Selector 0 casts to yc and any other value casts to ad. A mismatched event throws
        // ClassCastException before x3 is reached.
        switch (selector) {
            case 0: x3.a(owner, (yc) event); break;
            default: x3.a(owner, (ad) event); break;
        }
    }
}
