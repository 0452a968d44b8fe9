package tai.led.dammu.ad;

import tai.led.dammu.base.BaseFragment;

/**
 * Base for pages with ads: afterAdProcess runs once the page's interstitial is closed.
 */
public abstract class AdFragment extends BaseFragment {

    protected abstract void afterAdProcess();

    /**
     * afterAdProcess runs directly when ads are off. Otherwise only AdManager's interstitial
     * callback runs it.
     */
    @Override
    protected void initData() {
        if (AdConfig.adDisabled) {
            afterAdProcess();
        } else {
            AdManager.getInstance().showInterstitial(this::afterAdProcess);
        }
    }
}
