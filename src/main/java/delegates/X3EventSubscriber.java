package delegates;

import app.braze3.ad_2;
import app.braze3.x3_2;
import app.braze3.yc_2;

import com.braze.events.IEventSubscriber;

/**
 * Forwards an event to the x3_2 handler picked by {@code selector}.
 */
public final class X3EventSubscriber implements IEventSubscriber {
    public final int selector;
    public final x3_2 owner;

    public X3EventSubscriber(x3_2 owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void trigger(Object event) {
        // Selector 0 casts to yc_2 and any other value casts to ad_2. A mismatched event throws
        // ClassCastException before x3_2 is reached.
        switch (selector) {
            case 0: x3_2.a(owner, (yc_2) event); break;
            default: x3_2.a(owner, (ad_2) event); break;
        }
    }
}
