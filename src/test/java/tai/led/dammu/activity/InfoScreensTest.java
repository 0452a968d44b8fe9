/*
 * Drives the profile page and the information pages it leads to under Robolectric. Each test
 * builds a page, checks its title through Screens.title, clicks a view and reads the outcome: the
 * next started intent, the latest toast, or whether the page is finishing. The privacy test
 * carries each started intent into a new PrivacyActivity, so the type extra set on the profile
 * page is what picks that page's text.
 */
package tai.led.dammu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.led.dammu.Screens.title;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.led.dammu.R;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void mineRowsOpenFeedbackPolicyAndPrivacy() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals("我的", title(mine));
        int[] rows = {R.id.feedback, R.id.policy, R.id.layoutPrivacy};
        Class<?>[] pages = {FeedbackActivity.class, PrivacyActivity.class, PrivacyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            // Runs anything the click posted to the main looper, so the started intent is queued
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the next started intent removes it from the queue, so each pass sees only the
            // intent its own click started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            // Feedback carries no type, so the default -1 comes back; the two privacy rows give 2
            // - i, so i = 1 gives 1 (user agreement) and i = 2 gives 0 (privacy policy), matching
            // the titles checked below.
            assertEquals(i == 0 ? -1 : 2 - i, started.getIntExtra("type", -1));
        }
    }

    @Test
    public void feedbackThanksAndCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("问题反馈", title(feedback));
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        // A fresh page is built because the first one is already finishing after submit.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        again.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyShowsTheTextOfItsType() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        for (int type = 0; type < 2; type++) {
            PrivacyActivity.start(mine, type);
            Intent intent = shadowOf(mine).getNextStartedActivity();
            // Building the page from the intent that start produced is what hands it the type
            // extra.
            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(type == 0 ? "隐私政策" : "用户协议", title(privacy));
            assertEquals(privacy.getString(type == 0 ? R.string.privacy : R.string.policy),
                    ((TextView) privacy.findViewById(R.id.content)).getText().toString());
            privacy.findViewById(R.id.topbar_right_btn).performClick();
            assertTrue(privacy.isFinishing());
        }
    }

    @Test
    public void aboutShowsTitleAndVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", title(about));
        assertEquals("V1.2", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }
}
