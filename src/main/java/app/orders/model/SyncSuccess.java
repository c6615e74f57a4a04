/*
 * Sync outcome that carries the synced orders. Equality and hash delegate wholly to that list.
 */
package app.orders.model;

import java.util.ArrayList;

public final class SyncSuccess extends SyncResult {
    public final ArrayList syncedOrders;

    public SyncSuccess(ArrayList syncedOrders) {
        this.syncedOrders = syncedOrders;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SyncSuccess) && this.syncedOrders.equals(((SyncSuccess) obj).syncedOrders);
    }

    public final int hashCode() {
        return this.syncedOrders.hashCode();
    }

    public final String toString() {
        // The text is labelled Success rather than SyncSuccess, so logs show the shorter name.
        return new StringBuilder("Success(syncedOrders=").append(this.syncedOrders).append(")").toString();
    }
}
