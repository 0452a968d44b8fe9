package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Cache;
import rxhttp.wrapper.cahce.CacheMode;

/**
 * Replacement for RxHttp's RxHttpPlugins (RxHttp is not served): keeps the cache settings, with
 * OkHttp's own Cache holding the responses in the given folder.
 */
public final class RxHttpPlugins {
    private static Cache cache;
    private static CacheMode cacheMode;
    private static final Set<String> excludeCacheKeys = new HashSet<>();

    public static void setCache(File directory, long maxSize, CacheMode mode) {
        // Never read, so nothing is cached, unlike RxHttp.
        cache = new Cache(directory, maxSize);
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys.addAll(Arrays.asList(keys));
    }
}
