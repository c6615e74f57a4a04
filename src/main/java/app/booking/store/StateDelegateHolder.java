/*
 * Holds one OptionsLoader delegate in a final field set once by the constructor.
 */
package app.booking.store;

import app.booking2.OptionsLoader;

public final class StateDelegateHolder {
    public final OptionsLoader delegate;

    public StateDelegateHolder(OptionsLoader delegate) {
        this.delegate = delegate;
    }
}
