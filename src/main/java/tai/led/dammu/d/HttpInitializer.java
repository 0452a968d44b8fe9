/*
 * Builds the single OkHttp client that RxHttp uses, with cookies persisted to a file and 10-second
 * timeouts. It also sets up a response cache, both under the external cache directory.
 */
package tai.led.dammu.d;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

/**
 * OkHttp NetWorkUtils
 */
public class HttpInitializer {
    public static void initHttpClient(final Application application) {
        File file = new File(application.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(new CookieStore(file));
        builder.connectTimeout(10, TimeUnit.SECONDS)//连接超时时间
                .readTimeout(10, TimeUnit.SECONDS)//读取超时
                .writeTimeout(10, TimeUnit.SECONDS);//写入超时
        RxHttp.init(builder.build());
        // Turns on RxHttp debug output with both flags set to true.
        RxHttp.setDebug(true, true);
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        // With REQUEST_NETWORK_FAILED_READ_CACHE, a request goes to the network first and falls
        // back to the cache in RxHttpCache only when that request fails.
        RxHttpPlugins.setCache(cacheDir, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The time parameter is left out of cache keys, so requests that differ only in time share
        // one cached response.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
