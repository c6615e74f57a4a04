/*
 * Keeps response bodies on disk per subclass-supplied key, using the cached file's name as its
 * ETag: getEtag reads it from the key's directory, conditionalHeaders sends it as If-None-Match,
 * and readFromCache loads the matching file. Each disk access first calls DiskAccessGuard.check
 * and casts the store's storage to FileStorageConfig.
 */
package app.http.cache

import com.usercentrics.sdk.errors.CacheException
import consent.ConsentSettings
import consent.config.FileStorageConfig
import caltanex.EtagStore
import app.support2.DiskAccessGuard
import java.io.File

abstract class EtagCache(
    val logger: ConsentSettings,
    val etagCacheStorage: EtagStore,
) {
    companion object

    abstract fun getCacheKey(): String

    fun conditionalHeaders(): Map<String, String> {
        val etag = getEtag()
        // With no cached file the etag is blank, so no condition is sent.
        return if (etag.isBlank()) emptyMap() else mapOf("If-None-Match" to etag)
    }

    fun readFromCache(): String {
        val key = getCacheKey()
        val etag = getEtag()
        val fileRelativePath = etagCacheStorage.directoryFor(key) + "/" + etagCacheStorage.fileNameFor(etag)
        val storage = etagCacheStorage.storage as FileStorageConfig
        // A guard or read failure yields null here, which becomes CacheException.
        val cached = runCatching {
            DiskAccessGuard.check()
            File(storage.rootDirectory(), fileRelativePath).readText(Charsets.UTF_8)
        }.getOrNull()
        return cached ?: throw CacheException("Failed to read from cache, key: $key", null)
    }

    // The directory of a cache key holds a single file whose name is the etag.
    fun getEtag(): String {
        val key = getCacheKey()
        val relativePath = etagCacheStorage.directoryFor(key)
        val storage = etagCacheStorage.storage as FileStorageConfig
        DiskAccessGuard.check()
        val fileName = (File(storage.rootDirectory(), relativePath).list()?.asList() ?: emptyList()).firstOrNull()
        // A file named abc123 gives the etag "abc123" with the quotes included.
        val etag = if (fileName != null) "\"" + fileName + '"' else null
        return etag ?: ""
    }
}
