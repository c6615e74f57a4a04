/*
 * Provider that returns a new SubcomponentFactory on every get(). It reads the AppComponent from
 * the holder's primaryDependency and the helper from its secondaryDependency. Kind 0 yields
 * factory kind 0 and any other kind yields factory kind 1.
 */
package app.wiring;

import app.support.ComponentHelper;

import di.provider.Provider3;

public final class SwitchProvider implements Provider3 {
    public final int kind;
    public final ComponentHelper holder;

    public SwitchProvider(ComponentHelper holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    ComponentHelper helper;
                    // Both casts fail with ClassCastException if the holder's dependencies are not
                    // of these types.
                    return new SubcomponentFactory((AppComponent) (helper = this.holder).primaryDependency, (ComponentHelper) helper.secondaryDependency, 0);
                }
            default:
                {
                    ComponentHelper helper;
                    return new SubcomponentFactory((AppComponent) (helper = this.holder).primaryDependency, (ComponentHelper) helper.secondaryDependency, 1);
                }
        }
    }
}
