/*
 * Routes three flows, opening the selected screen, going to the saved list, and saving, through a
 * single interstitial step. Subclasses override the empty hooks to give each flow its work, and
 * back presses go through handleBackPressed so a subclass can act first.
 */
package tai.led.dammu.ad;

import android.view.ViewGroup;

import tai.led.dammu.base.BaseActivity;

/**
 * Base for screens with ads: each flow that an interstitial sits in front of goes on once it is
 * closed.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showBanner(ViewGroup container) {
        if (!AdConfig.adDisabled) {
            AdManager.getInstance().showBanner(container);
        }
    }

    protected void showInterstitial() {
        afterInterstitial(this::startSelectedActivity);
    }

    protected void showAd() {
        afterInterstitial(this::redirectToMinecd);
    }

    protected void saveAndExit() {
        afterInterstitial(this::onSaveConfirmed);
    }

    /**
     * With adDisabled the next step runs at once, inside this call; otherwise running it is left
     * to AdManager's interstitial.
     */
    private void afterInterstitial(Runnable next) {
        if (AdConfig.adDisabled) {
            next.run();
        } else {
            AdManager.getInstance().showInterstitial(next);
        }
    }

    protected void startSelectedActivity() {
    }

    protected void redirectToMinecd() {
    }

    protected void onSaveConfirmed() {
    }

    @Override
    protected void doOnBackPressed() {
        handleBackPressed();
    }

    /**
     * Default back handling; a subclass overrides this to take the press itself, for instance to
     * close an open panel instead of leaving.
     */
    protected void handleBackPressed() {
        super.doOnBackPressed();
    }
}
