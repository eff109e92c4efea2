/*
 * LruCache subclass that measures bitmaps either in KB or as one unit each. It recycles any bitmap
 * that leaves the cache through eviction, removal or replacement.
 */
package cn.elreza.ko.resource;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmap 的 LruCache
 *
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

    private final int useByteCount;
    final BitmapCache cache;

    /**
     * byteCount is BitmapCache's strategy: 0 means maxSize is in KB, and any other value means
     * maxSize is an entry count.
     */
    BitmapLruCache(BitmapCache pCache, int maxSize, int byteCount) {
        super(maxSize);
        cache = pCache;
        useByteCount = byteCount;
    }
    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return sizeOfBitmap(key, bitmap);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue,
                                Bitmap newValue) {
        recycleEvicted(evicted, key, oldValue, newValue);
    }

    protected int sizeOfBitmap(String pPath, Bitmap bitmap) {
        //最终的大小以KB作为单位，原因是bitmap.getByteCount()的单位是字节，
        //如果不除以1024，那么内存的大小就是byte，就可能会超出内存。
        if (useByteCount == 0) {
            // A 100x100 ARGB_8888 bitmap is 40000 bytes and counts as 39 KB, since integer
            // division rounds down.
            return bitmap.getByteCount() / 1024;
        } else {
            return 1;
        }
    }

    protected void recycleEvicted(boolean evicted, String key, Bitmap oldValue,
                                  Bitmap newValue) {
        // Putting the same bitmap back under its key passes oldValue == newValue, so that bitmap
        // is kept alive.
        if (oldValue != null && oldValue != newValue && !oldValue.isRecycled()) {
            oldValue.recycle();
            BitmapCache.logger.debug(key + "'s bitmap is recycled.");
        }
    }

}
