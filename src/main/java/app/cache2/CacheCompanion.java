package app.cache2;

/**
 * DefaultCacheStorage's companion object; it declares no members.
 */
public final class CacheCompanion {
}
