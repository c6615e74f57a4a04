/*
 * Lifecycle observer that waits for the first ON_START of the lifecycle it holds, then asks the
 * saved-state registry to run LegacySavedStateHandleController.OnRecreation on the next
 * recreation.
 */
package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;

public final class u_2 implements LifecycleEventObserver {
    public final Lifecycle a;
    public final SavedStateRegistry b;

    public u_2(Lifecycle lifecycle, SavedStateRegistry savedStateRegistry) {
        this.a = lifecycle;
        this.b = savedStateRegistry;
    }

    // On the first start, detaches itself and notifies the registry
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // Removing itself first means later ON_START events no longer reach this observer, so
            // the registration happens only once.
            this.a.removeObserver(this);
            this.b.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation.class);
        }
    }
}
