/*
 * BundleBuilder subtype holding one ErrorCode, assigned once at construction.
 */
package app.state2;

import bundle.BundleBuilder;

public final class ErrorValue extends BundleBuilder {

    public ErrorValue(ErrorCode error) {
        this.error = error;
    }

    public final ErrorCode error;
}
