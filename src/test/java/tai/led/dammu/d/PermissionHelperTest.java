/*
 * Checks PermissionHelper's two outcomes for all-files access: when access is already held, the
 * callback runs straight away; when it is refused, the callback never runs and a dialog offers the
 * app's settings page.
 */
package tai.led.dammu.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import tai.led.dammu.MainActivity;
import tai.led.dammu.Screens;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private static final String ALL_FILES = "android.permission.MANAGE_EXTERNAL_STORAGE";

    @Test
    public void grantedRunsTheCallback() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fixes the access state before the request, so no settings screen is involved.
        Screens.allFilesAccess(true);
        AtomicInteger granted = new AtomicInteger();
        PermissionHelper.requestPermissions(activity, granted::incrementAndGet, ALL_FILES);
        // The callback ran exactly once, with no activity result delivered.
        assertEquals(1, granted.get());
    }

    @Test
    public void refusedOffersTheSettings() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.allFilesAccess(false);
        AtomicInteger granted = new AtomicInteger();
        PermissionHelper.requestPermissions(activity, granted::incrementAndGet, ALL_FILES);
        // A refused permission makes the request start an activity for a result; the test answers
        // it with a cancel.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        // Lets the result callback and the dialog it shows run on the main looper before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, granted.get());

        QMUIDialog dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing the confirming button is what opens the settings screen.
        Screens.withText(dialog.getWindow().getDecorView(), "是").performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The settings screen is aimed at this app's own package.
        assertEquals("package:tai.led.dammu", settings.getDataString());
    }
}
