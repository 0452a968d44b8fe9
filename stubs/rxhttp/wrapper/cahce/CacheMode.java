package rxhttp.wrapper.cahce;

/**
 * Replacement for RxHttp's CacheMode (RxHttp is not served; the package keeps the library's own
 * spelling).
 */
public enum CacheMode {
    /**
     * Only one of RxHttp's modes.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
