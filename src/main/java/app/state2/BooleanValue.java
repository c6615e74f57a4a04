/*
 * BundleBuilder subtype holding one boolean, set once at construction.
 */
package app.state2;

import bundle.BundleBuilder;

public final class BooleanValue extends BundleBuilder {

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public final boolean value;
}
