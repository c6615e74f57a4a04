/*
 * Holds one TaggedHolder2, fixed at construction.
 */
package compose;

import app.core.misc.TaggedHolder2;

public final class StateHolder {
    public final TaggedHolder2 state;

    public StateHolder(TaggedHolder2 state) {
        this.state = state;
    }
}
