/*
 * Shows each fragment page inside a MineActivity and checks the title it sets. The media test
 * clicks the pick buttons, answers each picker request by hand and reads the page title, which
 * reports what was picked.
 */
package tai.led.dammu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tai.led.dammu.Screens.title;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tai.led.dammu.R;
import tai.led.dammu.activity.MineActivity;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * The fragment class name travels in the "fragment" extra; idling the main looper lets the
     * fragment attach before the caller reads the page.
     */
    private static MineActivity show(Class<?> page) {
        MineActivity host = Robolectric.buildActivity(MineActivity.class,
                new Intent().putExtra("fragment", page.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void tabPagesShowTheirTitles() {
        MineActivity home = show(HomeFrament.class);
        assertEquals("首页", title(home));
        // The home list is expected to hold five items.
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("明星", title(show(Tab2Frament.class)));
        assertEquals("壁纸", title(show(Tab3Frament.class)));
        assertEquals("语录", title(show(Tab4Fragment.class)));
    }

    @Test
    public void testPagePicksMediaAndShowsTheResult() {
        MineActivity host = show(TestFragment.class);
        ShadowActivity shadow = shadowOf(host);
        assertEquals("LED弹幕", title(host));

        host.findViewById(R.id.pickImage).performClick();
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        // A cancelled pick must leave the title as it was.
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("LED弹幕", title(host));
        host.findViewById(R.id.pickImage).performClick();
        // A single pick comes back in the intent's data, and its URI becomes the title.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/image/1")));
        assertEquals("content://media/image/1", title(host));

        int[] buttons = {R.id.pickImages, R.id.pickVideos, R.id.pickAudios};
        String[] types = {"image/*", "video/*", "audio/*"};
        String[] titles = {"选择了2张图片", "选择了2个视频", "选择了2个音频"};
        for (int i = 0; i < buttons.length; i++) {
            host.findViewById(buttons[i]).performClick();
            picker = shadow.getNextStartedActivityForResult().intent;
            assertEquals(types[i], picker.getType());
            // Every multi-pick button asks for several items, not one.
            assertEquals(true, picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            // Two URIs go back through clip data rather than the intent's data, so each title must
            // count 2.
            ClipData clip = ClipData.newRawUri("", Uri.parse("content://media/1"));
            clip.addItem(new ClipData.Item(Uri.parse("content://media/2")));
            Intent result = new Intent();
            result.setClipData(clip);
            shadow.receiveResult(picker, Activity.RESULT_OK, result);
            assertEquals(titles[i], title(host));
        }
    }
}
