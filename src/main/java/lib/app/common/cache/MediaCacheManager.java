package lib.app.common.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Thumbnails of scanned media files by path, at most 4 MB.
 */
public enum MediaCacheManager {
    INSTANCE;

    public final LruCache<String, Bitmap> thumbnails = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String path, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    public void clear() {
        thumbnails.evictAll();
    }
}
