package androidx.lifecycle;

import android.os.Handler;

public final class r0_2 {
    public final H_2 a;
    public final Handler b;
    public q0_2 c;

    /**
     * new Handler() binds to the looper of the constructing thread, so this must be built on a
     * thread that has one.
     */
    public r0_2(I_2 provider) {
        this.a = new H_2(provider);
        this.b = new Handler();
    }

    public final void a(Lifecycle.Event event) {
        // A still pending dispatch runs first, then the new one goes to the front of the queue
        q0_2 dispatchRunnable = this.c;
        if (dispatchRunnable != null) {
            dispatchRunnable.run();
        }
        q0_2 dispatchRunnable2 = new q0_2(this.a, event);
        this.c = dispatchRunnable2;
        this.b.postAtFrontOfQueue(dispatchRunnable2);
    }
}
