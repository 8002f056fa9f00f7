package lib.app.common.cache;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Thumbnails of scanned media files by path.
 */
public enum MediaCacheManager {
    INSTANCE;

    public final Map<String, Bitmap> thumbnails = new ConcurrentHashMap<>();

    public void clear() {
        thumbnails.clear();
    }
}
