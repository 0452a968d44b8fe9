package support.loader;

import android.content.Context;

/**
 * Replacement for the maker's support.loader library (not served): installs the application's
 * context before App.onCreate, for the support libraries.
 */
public final class ContextInstaller {
    private static Context context;

    public static void install(Context application) {
        context = application;
    }
}
