package app.imagecache

import android.graphics.Bitmap
import android.util.LruCache

/** A cached bitmap with the bytes it takes, which the cache counts against its size. */
data class CachedBitmap(val bitmap: Bitmap, val byteCount: Int)

/**
 * The in-memory bitmap cache of MultiHolder's role 6: holds bitmaps by key up to maxSize bytes and
 * drops the least recently used ones beyond it. kind is the role number the caller gives (0).
 */
class BitmapLruCache(maxSize: Int, val kind: Int) : LruCache<String, CachedBitmap>(maxSize) {
    override fun sizeOf(key: String, value: CachedBitmap): Int = value.byteCount
}
