package com.galvevia.cleanexpert;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Thumbnails of scanned files, keyed by absolute path, kept in memory up to an eighth of the heap.
 */
public class ThumbnailCache {
    public static ThumbnailCache instance;

    /**
     * maxMemory and sizeOf are both in bytes, so a 256 MB heap gives a 32 MB cache.
     */
    public final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * synchronized so that concurrent first calls build a single instance.
     */
    public static synchronized ThumbnailCache getInstance() {
        if (instance == null) {
            instance = new ThumbnailCache();
        }
        return instance;
    }
}
