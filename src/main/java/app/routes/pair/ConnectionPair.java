/*
 * Holds a PermissionDatePreference and a PermissionSessionPreference together; both are set once
 * in the constructor and read through public final fields.
 */
package app.routes.pair;

import notifications.PermissionDatePreference;
import notifications.PermissionSessionPreference;

public final class ConnectionPair {
    public final PermissionDatePreference first;
    public final PermissionSessionPreference second;

    public ConnectionPair(PermissionDatePreference first, PermissionSessionPreference second) {
        this.first = first;
        this.second = second;
    }
}
