/*
 * Taps the home screen's four buttons in turn, runs pending main-looper work after each tap, and
 * checks which screen each one starts and with which extras.
 */
package tai.led.dammu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.led.dammu.activity.DmActivity;
import tai.led.dammu.activity.DmActivity2;
import tai.led.dammu.activity.MineActivity;
import tai.led.dammu.activity.MinecdActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsPageAfterTheInterstitial() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Buttons and pages pair by index: the first button must open DmActivity, the fourth
        // MineActivity.
        int[] buttons = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4};
        Class<?>[] pages = {DmActivity.class, DmActivity2.class, MinecdActivity.class, MineActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own click started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            // The two scrolling-text screens get an empty "dmstr"; the list and Mine pages get
            // none, so the getter returns null.
            assertEquals(i < 2 ? "" : null, started.getStringExtra("dmstr"));
            // Only the first button passes "type", with the value 3; -1 is the default returned
            // when the extra is absent.
            assertEquals(i == 0 ? 3 : -1, started.getIntExtra("type", -1));
        }
        // Home stays open after starting all four pages.
        assertFalse(home.isFinishing());
    }
}
