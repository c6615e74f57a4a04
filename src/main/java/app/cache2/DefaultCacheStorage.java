/*
 * A CacheStorage that declares only one static CacheCompanion, created when the class loads.
 */
package app.cache2;

public final class DefaultCacheStorage implements CacheStorage {

    public static final CacheCompanion Companion = new CacheCompanion();
}
