package app.location4;

import app.services.MultiRoleHolder;

/**
 * Each instance gets its own MultiRoleHolder built with 20; only scope comes from the caller.
 */
public final class RequestCache {
    public final MultiRoleHolder cache;
    public final F2.a_2 scope;

    public RequestCache(F2.a_2 scope) {
        this.scope = scope;
        this.cache = new MultiRoleHolder(20);
    }
}
