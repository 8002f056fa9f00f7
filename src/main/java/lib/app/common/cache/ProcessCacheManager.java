package lib.app.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Memory use (bytes) of running processes by name, as last scanned.
 */
public enum ProcessCacheManager {
    INSTANCE;

    public final Map<String, Long> memoryByProcess = new ConcurrentHashMap<>();

    public void clear() {
        memoryByProcess.clear();
    }
}
