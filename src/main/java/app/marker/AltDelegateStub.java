/*
 * Serves as the base for local AltDelegate binder objects and passes 0 to BinderStub.
 */
package app.marker;

import binder.BinderStub;

public abstract class AltDelegateStub extends BinderStub implements AltDelegate {
    public static final int NO_FLAGS = 0;

    protected AltDelegateStub() {
        super(0);
    }
}
