package androidx.lifecycle;

import android.os.Handler;

public final class r0_2 {
    public final LifecycleRegistry a;
    public final Handler b;
    public ServiceLifecycleDispatcher.DispatchRunnable c;

    /**
     * new Handler() binds to the looper of the constructing thread, so this must be built on a
     * thread that has one.
     */
    public r0_2(LifecycleOwner provider) {
        this.a = new LifecycleRegistry(provider);
        this.b = new Handler();
    }

    public final void a(Lifecycle.Event event) {
        // A still pending dispatch runs first, then the new one goes to the front of the queue
        ServiceLifecycleDispatcher.DispatchRunnable dispatchRunnable = this.c;
        if (dispatchRunnable != null) {
            dispatchRunnable.run();
        }
        ServiceLifecycleDispatcher.DispatchRunnable dispatchRunnable2 = new ServiceLifecycleDispatcher.DispatchRunnable(this.a, event);
        this.c = dispatchRunnable2;
        this.b.postAtFrontOfQueue(dispatchRunnable2);
    }
}
