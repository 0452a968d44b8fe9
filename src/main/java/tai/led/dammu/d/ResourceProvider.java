/*
 * Supplies the fixed lists of image, shape, tab image and typeface resources that the adapters
 * show. Each call builds a new list, and the adapters keep selection by position, so the order
 * here decides which item a saved position refers to.
 */
package tai.led.dammu.d;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import tai.led.dammu.App;
import tai.led.dammu.R;

public final class ResourceProvider {

    /**
     * Returns 20 mipmap ids in order, pic1 through pic20.
     */
    public static List<Integer> getImageList() {
        List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.pic1);
        data.add(R.mipmap.pic2);
        data.add(R.mipmap.pic3);
        data.add(R.mipmap.pic4);
        data.add(R.mipmap.pic5);
        data.add(R.mipmap.pic6);
        data.add(R.mipmap.pic7);
        data.add(R.mipmap.pic8);
        data.add(R.mipmap.pic9);
        data.add(R.mipmap.pic10);
        data.add(R.mipmap.pic11);
        data.add(R.mipmap.pic12);
        data.add(R.mipmap.pic13);
        data.add(R.mipmap.pic14);
        data.add(R.mipmap.pic15);
        data.add(R.mipmap.pic16);
        data.add(R.mipmap.pic17);
        data.add(R.mipmap.pic18);
        data.add(R.mipmap.pic19);
        data.add(R.mipmap.pic20);
        return data;
    }

    /**
     * Returns the 6 shape drawables in order, shap_jb1 to shap_jb6.
     */
    public static List<Integer> getShapeList() {
        List<Integer> data = new ArrayList<>();
        data.add(R.drawable.shap_jb1);
        data.add(R.drawable.shap_jb2);
        data.add(R.drawable.shap_jb3);
        data.add(R.drawable.shap_jb4);
        data.add(R.drawable.shap_jb5);
        data.add(R.drawable.shap_jb6);
        return data;
    }

    /**
     * Returns 5 tab images in the order listed here.
     */
    public static List<Integer> getTabImageList() {
        List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.tab1_dm1);
        data.add(R.mipmap.tab1_dm2);
        data.add(R.mipmap.tab1_dm3);
        data.add(R.mipmap.tab1_dm4);
        data.add(R.mipmap.tab1_dm6);
        return data;
    }

    /**
     * Loads 6 fonts from assets on every call through App.getContext(), so the application context
     * must already be set. TypefaceAdapter calls this once, in its constructor.
     */
    public static List<Typeface> getTypefaceList() {
        List<Typeface> data = new ArrayList<>();
        // File names and their case must match the asset files exactly.
        Typeface typeface1 = Typeface.createFromAsset(App.getContext().getAssets(), "zt1.ttf");
        Typeface typeface2 = Typeface.createFromAsset(App.getContext().getAssets(), "tz2.TTF");
        Typeface typeface3 = Typeface.createFromAsset(App.getContext().getAssets(), "zt3.ttf");
        Typeface typeface4 = Typeface.createFromAsset(App.getContext().getAssets(), "zt4.otf");
        Typeface typeface5 = Typeface.createFromAsset(App.getContext().getAssets(), "tz5.ttf");
        Typeface typeface6 = Typeface.createFromAsset(App.getContext().getAssets(), "tz6.ttf");

        data.add(typeface1);
        data.add(typeface2);
        data.add(typeface3);
        data.add(typeface4);
        data.add(typeface5);
        data.add(typeface6);
        return data;
    }

}
