/*
 * Supplies a new PairFactory on each get(), built from the target and secondary fields of the
 * FlexboxHelper given at construction. Kind 0 yields a factory of kind 0, and every other kind
 * yields one of kind 1.
 */
package app.wiring;

import di.provider.Provider3;
import app.yc.FlexboxHelper;

public final class ComponentProviderFactory implements Provider3 {
    public final FlexboxHelper module;
    public final int kind;

    public ComponentProviderFactory(FlexboxHelper requestRunner, int i) {
        this.kind = i;
        this.module = requestRunner;
    }

    @Override // di.provider.ObjectProvider
    public final Object get() {
        FlexboxHelper helper;
        switch (this.kind) {
            case 0:
                helper = this.module;
                // target must hold an AppComponent and secondary a FlexboxHelper, or the casts
                // throw ClassCastException.
                return new PairFactory((AppComponent) helper.target, (FlexboxHelper) helper.secondary, 0);
            default:
                helper = this.module;
                return new PairFactory((AppComponent) helper.target, (FlexboxHelper) helper.secondary, 1);
        }
    }
}
