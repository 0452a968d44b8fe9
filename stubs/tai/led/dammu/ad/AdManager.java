package tai.led.dammu.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad network, which is not rebuilt here: it shows no ad, leaves the banner slot
 * empty, and reports each interstitial closed at once so that the flow after it goes on.
 */
public final class AdManager {
    private static final AdManager instance = new AdManager();
    private Activity activity;
    private boolean autoShow = true;

    public static AdManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void showBanner(ViewGroup container) {
    }

    public void showInterstitial(Runnable onClosed) {
        onClosed.run();
    }
}
