/*
 * Checks in a single run that the application object is the App that getContext returns and that
 * LitePal has created its database file. It then checks that the launch intent leads to
 * MainActivity and what text the home screen shows, in tree order, before rendering the decor view
 * to a PNG.
 */
package tai.led.dammu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app as Android does: App from the manifest, then the launcher activity. Prints what the
 * home screen shows and draws it to target/home.png; this is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void appStartsOnTheHomeScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // App.getContext must return the same instance that Robolectric created from the manifest.
        assertSame(app, App.getContext());
        assertNotNull(LitePal.getDatabase());
        // Asserted only after getDatabase, which opens the database and so creates the file at
        // this path.
        assertTrue(new File("/data/data/tai.led.dammu/databases/QueXin.db").exists());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the manifest's launch intent rather than named in the
        // code; asSubclass throws if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(MainActivity.class, home.getClass());

        List<String> shown = new ArrayList<>();
        collect(home.getWindow().getDecorView(), shown);
        System.out.println("Home screen shows: " + shown);
        // The list follows collect's depth-first order, so moving these labels in the layout
        // breaks this check just as renaming them does.
        assertEquals(Arrays.asList("LED弹幕", "手持弹幕", "我的弹幕", "我的"), shown);

        View root = home.getWindow().getDecorView();
        // setup() has run through resume, so the decor view has a non-zero size; createBitmap
        // throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode, set on the class, makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // since FileOutputStream does not create folders.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Skips any view that is not VISIBLE along with its whole subtree, and ignores empty
     * TextViews; a parent's text is added before its children's.
     */
    private static void collect(View view, List<String> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
