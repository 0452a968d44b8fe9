/*
 * Sets up process-wide state at startup. attachBaseContext hands the application to
 * ContextInstaller before anything else runs. onCreate stores the singleton, then starts LitePal,
 * the QMUI swipe-back manager, the HTTP client, the bundled database and the Umeng pre-init, in
 * that order.
 */
package tai.led.dammu;

import android.app.Application;
import android.content.Context;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import support.config.LibraryConfig;
import support.loader.ContextInstaller;
import tai.led.dammu.ad.AdConfig;
import tai.led.dammu.d.DatabaseCopier;
import tai.led.dammu.d.HttpInitializer;

public class App extends Application {

    /**
     * 定义全局单例，用于获取全局Context
     */
    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getContext() {
        return  instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        ContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //保存App
        instance = this;

        LibraryConfig.setEnabled(true);
        //初始化数据库
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        //初始化网络请求
        HttpInitializer.initHttpClient(this);
        //初始化数据库
        new DatabaseCopier().openDatabase(getContext(), "QueXin.db");

        // The channel given to Umeng comes from the string resource R.string.channel.
        UMConfigure.preInit(this, AdConfig.umengKey, getString(R.string.channel));
    }
}
