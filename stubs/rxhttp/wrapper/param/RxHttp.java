package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

/**
 * Replacement for RxHttp's entry point (RxHttp is not served): keeps the OkHttp client that
 * requests go through and the debug switches.
 */
public final class RxHttp {
    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * Only kept: nothing logs, unlike RxHttp.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }
}
