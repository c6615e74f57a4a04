package app.observer;

import java.lang.ref.WeakReference;

public final class FlaggedWeakReference extends WeakReference {
    public boolean retained;

    /**
     * Synchronized with isRetained, so a reader never sees the flag set after the referent was
     * cleared.
     */
    public final synchronized void release() {
        this.retained = false;
        clear();
    }

    // Retained only while the flag is set and the referent has not been collected.
    public final synchronized boolean isRetained() {
        if (this.retained) {
            if (get() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag starts false, so isRetained is false until a caller sets retained.
     */
    public FlaggedWeakReference(Object obj) {
        super(obj);
    }

}
