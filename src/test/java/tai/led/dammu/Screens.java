/*
 * Gives tests ways to wait for work a screen finishes later, to grant or deny the all-files
 * storage access a screen checks, and to read or find what a screen shows by its text rather than
 * by id.
 */
package tai.led.dammu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Helpers for driving screens in tests.
 */
public final class Screens {

    /**
     * Runs the main looper until the condition holds, for work that a screen hands to another thread.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 500 times with a 10 ms sleep between tries, about 5 seconds plus idling
        // time, then fails the test. The condition is checked after each idle, so results posted
        // back to the main thread have already run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /**
     * Sets the app's all-files access, which MANAGE_EXTERNAL_STORAGE asks for, as a device's
     * settings would.
     */
    public static void allFilesAccess(boolean allowed) {
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        // The app's uid is mapped to its own package, the same uid and package pair that setMode
        // receives.
        int uid = app.getApplicationInfo().uid;
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        // Denied is written as MODE_ERRORED, allowed as MODE_ALLOWED.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid,
                app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    public static String title(Activity activity) {
        // Expects the topbar view to be a QMUITopBarLayout and returns its title text as shown.
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitleView().getText().toString();
    }

    /**
     * Searches depth-first, children in index order, and returns the first TextView whose whole
     * text equals text, or null if none does. Buttons and EditTexts match too, since they are
     * TextViews, and hidden views are searched as well.
     */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
