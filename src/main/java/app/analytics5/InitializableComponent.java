/*
 * Base for components that bump their host's componentCount when constructed and allow one
 * initialization: initialize calls onInitialize and, unless it returns true, sets initialized and
 * increments the host's initializedCount.
 */
package app.analytics5;

import app.shimmer.attrs.TaggedHolder;

public abstract class InitializableComponent extends TaggedHolder {

    public boolean initialized;

    public InitializableComponent(AppMeasurementHost appMeasurementHost) {
        super(appMeasurementHost);
        ((AppMeasurementHost) this.value).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A true result returns early with initialized still false, so checkInitialized keeps
        // throwing and initialize may run again.
        if (onInitialize()) {
            return;
        }
        ((AppMeasurementHost) this.value).initializedCount.incrementAndGet();
        this.initialized = true;
    }

    public abstract boolean onInitialize();
}
