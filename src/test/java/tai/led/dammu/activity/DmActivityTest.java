/*
 * Drives DmActivity through Robolectric and reads its state through the static getSettings and
 * getScrollAnimator accessors. It covers typing, each setting control, the scroll direction,
 * picking a photo behind a storage access request, and back with the panel open. It also covers
 * saving a style and reopening it from MinecdActivity, and saving an empty text or a type 1 style.
 * Each test opens its own activity, and the row counts assume a test starts with no saved rows.
 */
package tai.led.dammu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tai.led.dammu.R;
import tai.led.dammu.Screens;
import tai.led.dammu.entity.SettingsBean;
import tai.led.dammu.view.BulletTextView;
import tai.led.dammu.view.ColorPickerView;

/**
 * Native graphics makes Paint measure and draw as on a device, which the text width comparisons
 * below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DmActivityTest {

    private static DmActivity open(Intent intent) {
        // setup runs create, start, post-create, resume and visible, so views are laid out before
        // a test touches them.
        ActivityController<DmActivity> controller = Robolectric.buildActivity(DmActivity.class, intent).setup();
        return controller.get();
    }

    private static Intent fromHome() {
        // The extras that home passes to this screen: an empty text and type 3, as
        // MainActivityTest checks.
        return new Intent().putExtra("dmstr", "").putExtra("type", 3);
    }

    private static BulletTextView scroller(DmActivity activity) {
        return activity.findViewById(R.id.danmakuView);
    }

    private static void openPanel(DmActivity activity) {
        // Clicking the scroller opens the settings panel; idling runs anything the click posts.
        scroller(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at x on the view's vertical middle. ColorPickerView picks the colour on
        // the down, and the up only ends the drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    private static float[] scrollRange(DmActivity activity) {
        // Moves the animator to both ends and returns {start, end} of the scroll, leaving the
        // animator at its end.
        ObjectAnimator animator = DmActivity.getScrollAnimator(activity);
        animator.setCurrentFraction(0);
        float start = (float) animator.getAnimatedValue();
        animator.setCurrentFraction(1);
        return new float[]{start, (float) animator.getAnimatedValue()};
    }

    @Test
    public void typedTextScrollsAndEachSettingChangesTheView() {
        DmActivity activity = open(fromHome());
        // An empty text from home shows the default phrase, and so does a start without the text.
        assertEquals("我的爱豆!", scroller(activity).getText());
        // A start with no extras at all also gets the default phrase.
        assertEquals("我的爱豆!", scroller(open(new Intent())).getText());
        ((EditText) activity.findViewById(R.id.inputText)).setText("加油");
        assertEquals("加油", scroller(activity).getText());
        // The typed text goes into the settings bean as well as onto the view.
        assertEquals("加油", DmActivity.getSettings(activity).getText());

        openPanel(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nsv_setting).getVisibility());
        int[] sizes = {R.id.size1, R.id.size2, R.id.size3, R.id.size4, R.id.size5};
        float lastWidth = 0;
        for (int i = 0; i < sizes.length; i++) {
            ((RadioButton) activity.findViewById(sizes[i])).setChecked(true);
            // size1 to size5 store 200, 400, 600, 800 and 1000, and each larger size has to
            // measure the text wider than the size before it.
            assertEquals(200 * (i + 1), DmActivity.getSettings(activity).getSize());
            assertTrue(scroller(activity).getTextWidth() > lastWidth);
            lastWidth = scroller(activity).getTextWidth();
        }
        int[] speeds = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5};
        for (int i = 0; i < speeds.length; i++) {
            ((RadioButton) activity.findViewById(speeds[i])).setChecked(true);
            // text1 to text5 store 10000, 8000, 6000, 4000 and 2000 ms: the further down the list,
            // the shorter the scroll.
            assertEquals(10000 - 2000 * i, DmActivity.getSettings(activity).getDuration());
        }

        RecyclerView faces = activity.findViewById(R.id.rvFace);
        // Six faces; the third child stores face 2, so the stored face is the position in the
        // list.
        assertEquals(6, faces.getAdapter().getItemCount());
        faces.getChildAt(2).performClick();
        assertEquals(2, DmActivity.getSettings(activity).getFace());

        ColorPickerView textColors = activity.findViewById(R.id.textColorPicker);
        // 1.5/7 of the width lands in the second of seven cells, which sets the text colour to
        // opaque red.
        touch(textColors, textColors.getWidth() * 1.5f / 7);
        assertEquals(0xFFFF0000, DmActivity.getSettings(activity).getTextcolor());
        ColorPickerView bgColors = activity.findViewById(R.id.bgColorPicker);
        // 3.5/7 lands in the fourth cell, which stores background type 1 and gives the scroller a
        // solid blue background.
        touch(bgColors, bgColors.getWidth() * 3.5f / 7);
        assertEquals(1, DmActivity.getSettings(activity).getBgtype());
        assertEquals(0xFF0000FF, ((ColorDrawable) scroller(activity).getBackground()).getColor());

        // Closing the panel restarts the scroll with the chosen speed.
        activity.findViewById(R.id.settingsToggle).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.nsv_setting).getVisibility());
        // 2000 ms is the fifth speed, the last one checked above.
        assertEquals(2000, DmActivity.getScrollAnimator(activity).getDuration());
    }

    @Test
    public void directionDecidesWhereTheTextEntersAndLeaves() {
        DmActivity activity = open(fromHome());
        float width = activity.getResources().getDisplayMetrics().widthPixels;
        float text = scroller(activity).getTextWidth();
        // By default the text starts one screen width right of zero, entering from the right.
        assertEquals(width, scrollRange(activity)[0], 0.5f);

        openPanel(activity);
        ((RadioButton) activity.findViewById(R.id.textzc)).setChecked(true);
        // textzc stores px 2: the text scrolls from width to -(text + width), right to left.
        assertEquals(2, DmActivity.getSettings(activity).getPx());
        // Clicking the scroller again closes the panel, and the scroll is then read with the new
        // direction.
        scroller(activity).performClick();
        float[] range = scrollRange(activity);
        assertEquals(width, range[0], 0.5f);
        assertEquals(-text - width, range[1], 0.5f);

        openPanel(activity);
        ((RadioButton) activity.findViewById(R.id.textsp)).setChecked(true);
        // textsp stores px 1 and reverses the range: left to right.
        assertEquals(1, DmActivity.getSettings(activity).getPx());
        scroller(activity).performClick();
        range = scrollRange(activity);
        assertEquals(-text - width, range[0], 0.5f);
        assertEquals(width, range[1], 0.5f);

        // Typing keeps the chosen direction, over the new text's width.
        ((EditText) activity.findViewById(R.id.inputText)).setText("加油加油");
        // The width is measured again, because the scroll range follows the longer text.
        text = scroller(activity).getTextWidth();
        range = scrollRange(activity);
        assertEquals(-text - width, range[0], 0.5f);
        assertEquals(width, range[1], 0.5f);
    }

    @Test
    public void pickedPhotoBecomesTheBackground() throws Exception {
        DmActivity activity = open(fromHome());
        openPanel(activity);
        // Access starts out denied, so the pick button first opens the all-files access settings
        // page.
        Screens.allFilesAccess(false);
        activity.findViewById(R.id.pickMediaButton).performClick();
        Intent allFiles = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, allFiles.getAction());
        Screens.allFilesAccess(true);
        // Access is granted before RESULT_OK comes back, so the flow goes on and opens the picker.
        shadowOf(activity).receiveResult(allFiles, Activity.RESULT_OK, null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // With default true, the check fails unless the extra is present and set to false, meaning
        // a single image.
        assertFalse(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));

        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo/7")));
        SettingsBean settings = DmActivity.getSettings(activity);
        // A picked photo stores background type 4 with its uri as text, and the scroller's colour
        // background becomes fully transparent.
        assertEquals(4, settings.getBgtype());
        assertEquals("content://media/photo/7", settings.getBgpic());
        assertEquals(0x00FFFFFF, ((ColorDrawable) scroller(activity).getBackground()).getColor());
    }

    @Test
    public void backClosesAnOpenPanelFirst() {
        DmActivity activity = open(fromHome());
        openPanel(activity);
        // The first back only closes the panel; the second finishes the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.nsv_setting).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedStyleIsListedAndOpensAgainById() throws Exception {
        DmActivity activity = open(fromHome());
        ((EditText) activity.findViewById(R.id.inputText)).setText("生日快乐");
        openPanel(activity);
        ((RadioButton) activity.findViewById(R.id.size3)).setChecked(true);
        ColorPickerView textColors = activity.findViewById(R.id.textColorPicker);
        // 2.5/7 lands in the third cell, which the reopened style later shows as opaque yellow.
        touch(textColors, textColors.getWidth() * 2.5f / 7);
        activity.findViewById(R.id.saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save posts a toast, read after idling.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // MinecdActivity loads its rows in onResume, which setup has already run.
        MinecdActivity list = Robolectric.buildActivity(MinecdActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one row, the style saved above.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        // Tapping the row starts DmActivity with that row's id and text.
        Intent byId = shadowOf(list).getNextStartedActivity();
        assertEquals(DmActivity.class.getName(), byId.getComponent().getClassName());

        DmActivity reopened = open(byId);
        // The reopened screen loads the row after setup returns, so the test waits until its
        // settings carry an id.
        Screens.idleUntil(() -> DmActivity.getSettings(reopened).getId() != null);
        SettingsBean shown = DmActivity.getSettings(reopened);
        assertEquals("生日快乐", scroller(reopened).getText());
        // size3 stores 600, and the third colour cell stored yellow.
        assertEquals(600, shown.getSize());
        assertEquals(0xFFFFFF00, shown.getTextcolor());
    }

    @Test
    public void savingAnEmptyTextOrATypeOneStyle() throws Exception {
        DmActivity activity = open(fromHome());
        ((EditText) activity.findViewById(R.id.inputText)).setText("");
        // Runs the save action directly, without the button.
        DmActivity.onSaveClick(activity);
        shadowOf(Looper.getMainLooper()).idle();
        List<SettingsBean> rows = LitePal.findAll(SettingsBean.class);
        // An empty text is stored as "中场休息", not as an empty string.
        assertEquals("中场休息", rows.get(0).getText());

        // A style of type 1 is saved as a new row, the stored one stays as it was.
        rows.get(0).setType(1);
        // The stored row is changed to type 1 and written back before reopening it by id.
        rows.get(0).save();
        DmActivity reopened = open(new Intent().putExtra("id", (long) rows.get(0).getId()));
        // Waits until the reopened screen has loaded the type 1 row.
        Screens.idleUntil(() -> DmActivity.getSettings(reopened).getType() == 1);
        DmActivity.onSaveClick(reopened);
        shadowOf(Looper.getMainLooper()).idle();
        rows = LitePal.findAll(SettingsBean.class);
        // Saving adds a row instead of updating: the stored one keeps type 1, and the new row has
        // type 2.
        assertEquals(2, rows.size());
        assertEquals(1, rows.get(0).getType());
        assertEquals(2, rows.get(1).getType());
    }
}
