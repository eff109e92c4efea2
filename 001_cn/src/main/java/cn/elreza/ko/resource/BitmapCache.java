/*
 * Keeps decoded bitmaps in one process-wide LRU cache keyed by string. getInstance builds it
 * lazily, and BitmapLruCache sizes the entries and recycles bitmaps that leave the cache.
 */
package cn.elreza.ko.resource;

import android.graphics.Bitmap;
import android.util.LruCache;

import cn.elreza.ko.log.Logger;

public class BitmapCache {

    /*package*/ static final Logger logger = Logger.getLogger(BitmapCache.class);

    private LruCache<String, Bitmap> cache;
    private static BitmapCache instance = null;

    protected BitmapCache(int strategy, int cacheSize) {
        // Heap limit in KB, to match the KB sizes used by BitmapLruCache; a 256 MB heap gives
        // 262144 KB and a default cap of 32768.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSizeStrategy = strategy;

        final int cacheSizeConstant;
        // Any nonzero strategy passes cacheSize through, and BitmapLruCache then counts each entry
        // as 1, so cacheSize becomes an entry count.
        if(cacheSizeStrategy != 0) {
            cacheSizeConstant = cacheSize;
        } else {
            cacheSizeConstant = maxMemory / 8;
        }

        cache = new BitmapLruCache(this, cacheSizeConstant, cacheSizeStrategy);
    }

    public static BitmapCache getInstance() {
        if(instance == null) {
            instance = new BitmapCache(0, 0);
        }
        return instance;
    }

    public Bitmap getBitmap(String drawableID) {
        logger.debug("getBitmap; BitmapLruCache size is: " + cache.size());
        // Returns null on a miss.
        return cache.get(drawableID);
    }

    public void addBitmap(String drawableID, Bitmap bitmap) {
        // Null or already recycled bitmaps are not stored.
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap old = cache.get(drawableID);
            // The put below still fires entryRemoved for this old bitmap, but it is already
            // recycled by then, so it is skipped there.
            if (old != null && old != bitmap && !old.isRecycled()) {
                old.recycle();
                logger.debug(drawableID + "'s old bitmap is recycled.");
            }
            cache.put(drawableID, bitmap);
        }
        logger.debug("addBitmap,  BitmapLruCache size is: " + cache.size());
    }
}
