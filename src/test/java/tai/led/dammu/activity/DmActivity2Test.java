/*
 * Walks DmActivity2 through one session. A phrase from the sheet becomes the scrolling text, and
 * the setting button swaps the head for the settings panel. Pictures and gradients set the
 * scroller's background, and direction plus typed text set the scroll range. Back closes the panel
 * without leaving, and play opens MinecdActivity and finishes the screen.
 */
package tai.led.dammu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import tai.led.dammu.R;
import tai.led.dammu.Screens;
import tai.led.dammu.view.BulletTextView;

@RunWith(RobolectricTestRunner.class)
public class DmActivity2Test {

    @Test
    public void phrasesBackgroundsDirectionAndPlay() throws Exception {
        // An empty "dmstr", as home passes it.
        DmActivity2 activity = Robolectric.buildActivity(DmActivity2.class, new Intent().putExtra("dmstr", "")).setup().get();
        BulletTextView scroller = activity.findViewById(R.id.bulletText);

        activity.findViewById(R.id.phraseButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is the newest dialog after the phrase button; the click goes to the parent of
        // the label found by text, the row around it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((View) Screens.withText(sheet.getWindow().getDecorView(), "回家的路").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("回家的路", scroller.getText());

        activity.findViewById(R.id.settingButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the settings shows the panel and hides the head.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nsvSetting).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.head).getVisibility());
        RecyclerView pictures = activity.findViewById(R.id.rvBg);
        // Child 1 is the second picture; the shadow records which resource the background came
        // from, here pic2.
        pictures.getChildAt(1).performClick();
        assertEquals(R.mipmap.pic2, shadowOf(scroller.getBackground()).getCreatedFromResId());
        ((RadioButton) activity.findViewById(R.id.jb3)).setChecked(true);
        // Checking the third gradient replaces the picture with shap_jb3.
        assertEquals(R.drawable.shap_jb3, shadowOf(scroller.getBackground()).getCreatedFromResId());

        // Typing keeps the chosen direction: in from the left, out past the right edge.
        ((RadioButton) activity.findViewById(R.id.textsp)).setChecked(true);
        ((EditText) activity.findViewById(R.id.inputText)).setText("加油");
        assertEquals("加油", scroller.getText());
        // marqueeAnimator is private, so reflection reads the animator the screen runs.
        Field field = DmActivity2.class.getDeclaredField("marqueeAnimator");
        field.setAccessible(true);
        ObjectAnimator animator = (ObjectAnimator) field.get(activity);
        // The screen width is the display width. At fraction 0 the text starts fully hidden on the
        // left, at -(textWidth + width); at fraction 1 it ends at width, past the right edge. With
        // width 480 and text 96 that is -576 to 480.
        float width = activity.getResources().getDisplayMetrics().widthPixels;
        animator.setCurrentFraction(0);
        assertEquals(-scroller.getTextWidth() - width, (float) animator.getAnimatedValue(), 0.5f);
        animator.setCurrentFraction(1);
        assertEquals(width, (float) animator.getAnimatedValue(), 0.5f);
        // With the panel open, back only closes it and the screen stays.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.nsvSetting).getVisibility());
        assertFalse(activity.isFinishing());

        // Play starts MinecdActivity and finishes this screen.
        activity.findViewById(R.id.playButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MinecdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
