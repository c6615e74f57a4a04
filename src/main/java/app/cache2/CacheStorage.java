package app.cache2;

/**
 * Where the consent layer's downloaded images are kept (DefaultCacheStorage is the default one).
 */
public interface CacheStorage {
}
