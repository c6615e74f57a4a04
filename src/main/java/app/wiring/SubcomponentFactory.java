/*
 * Hands the AppComponent and ComponentHelper given at construction, unchanged, to a TaggedDelegate
 * or MultiRoleHolder chosen by kind. SwitchProvider is the caller that creates instances with
 * kinds 0 and 1.
 */
package app.wiring;

import app.support.ComponentHelper;

import app.services.MultiRoleHolder;

import app.dispatch5.TaggedDelegate;

import caldalio.CaldaLioFragment;

import trip.detail.TripFragment;

import injection.ActivityInjector;

import injection.Factory;

/**
 * Kind 0 expects an CaldaLioFragment, and any other kind expects a TripFragment. Each create
 * returns a new injector.
 */
public final class SubcomponentFactory implements Factory {
    public final int kind;
    public final AppComponent component;
    public final ComponentHelper provider;

    public SubcomponentFactory(AppComponent component, ComponentHelper provider, int kind) {
        this.kind = kind;
        this.component = component;
        this.provider = provider;
    }

    @Override
    public final ActivityInjector create(Object target) {
        switch (kind) {
            case 0:
                {
                    // The cast only checks the target's type; its result is not used.
                    CaldaLioFragment fragment = (CaldaLioFragment) target;
                    return new TaggedDelegate(20, component, provider);
                }
            // Any non-zero kind lands here, and a target of any other type fails the cast with
            // ClassCastException.
            default:
                {
                    TripFragment fragment = (TripFragment) target;
                    return new MultiRoleHolder(21, component, provider);
                }
        }
    }
}
