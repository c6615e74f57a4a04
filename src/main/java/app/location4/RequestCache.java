/*
 * Pairs a coroutine scope with a MultiRoleHolder that the constructor creates with 20, giving each
 * RequestCache its own holder.
 */
package app.location4;

import app.services.MultiRoleHolder;

public final class RequestCache {
    public final MultiRoleHolder cache;
    public final kotlinx.coroutines.CoroutineScope scope;

    public RequestCache(kotlinx.coroutines.CoroutineScope scope) {
        this.scope = scope;
        this.cache = new MultiRoleHolder(20);
    }
}
