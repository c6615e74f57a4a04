/*
 * BundleBuilder subtype holding one int value, assigned once at construction.
 */
package app.state2;

import bundle.BundleBuilder;

public final class IntValue extends BundleBuilder {

    public IntValue(int value) {
        this.value = value;
    }

    public final int value;
}
