/*
 * Serves as the base for local ThirdDelegate binder objects and passes 0 to BinderStub.
 */
package app.marker;

import binder.BinderStub;

public abstract class ThirdDelegateStub extends BinderStub implements ThirdDelegate {
    public static final int NO_FLAGS = 0;

    protected ThirdDelegateStub() {
        super(0);
    }
}
