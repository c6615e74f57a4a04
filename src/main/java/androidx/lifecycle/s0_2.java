/*
 * Base class that owns AutoCloseable resources in a CloseableStore and closes them when cleared.
 * addCloseable stores a resource under a key, getCloseable looks one up by key, and clear marks
 * the store closed, closes what is held in both its map and its set, then calls the onCleared hook
 * that subclasses override. After clear, addCloseable closes its argument at once instead of
 * storing it. Map access happens under the store's lock.
 */
package androidx.lifecycle;

import closeables.CloseableStore;

import java.util.Collection;
import java.util.Iterator;

public abstract class s0_2 {
    public final CloseableStore a = new CloseableStore();

    // Closes the previous closeable under the same key; once cleared, closes the new one at once
    public final void addCloseable(String key, AutoCloseable closeable) {
        CloseableStore closeableStore = this.a;
        if (closeableStore != null) {
            if (closeableStore.closed) {
                CloseableStore.close(closeable);
            } else {
                AutoCloseable autoCloseable = null;
                synchronized (closeableStore.lock) {
                    autoCloseable = (AutoCloseable) closeableStore.map.put(key, closeable);
                }
                // The replaced value is closed after the lock is released, so its close call runs
                // without the lock held.
                CloseableStore.close(autoCloseable);
            }
        }
    }

    public final void clear() {
        CloseableStore closeableStore = this.a;
        if (closeableStore != null && !closeableStore.closed) {
            // The flag is set before closing, so a second clear closes nothing again but still
            // reaches onCleared.
            closeableStore.closed = true;
            synchronized (closeableStore.lock) {
                Iterator<AutoCloseable> it = ((Collection<AutoCloseable>) closeableStore.map.values()).iterator();
                while (it.hasNext()) {
                    CloseableStore.close(it.next());
                }
                Iterator<AutoCloseable> it2 = closeableStore.set.iterator();
                while (it2.hasNext()) {
                    CloseableStore.close(it2.next());
                }
                // Only the set is emptied; map entries stay, so getCloseable can still return an
                // already closed object after clear.
                closeableStore.set.clear();
            }
        }
        onCleared();
    }

    public final AutoCloseable getCloseable(String key) {
        CloseableStore closeableStore = this.a;
        if (closeableStore != null) {
            synchronized (closeableStore.lock) {
                AutoCloseable autoCloseable = (AutoCloseable) closeableStore.map.get(key);
                if (autoCloseable != null) {
                    return autoCloseable;
                }
                return null;
            }
        }
        return null;
    }

    public void onCleared() {
    }
}
