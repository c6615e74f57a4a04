/*
 * BundleBuilder subtype holding a boxed Long, so its value may be null.
 */
package app.state2;

import bundle.BundleBuilder;

public final class LongValue extends BundleBuilder {

    public LongValue(Long value) {
        this.value = value;
    }

    public final Long value;
}
