/*
 * Home screen with four image buttons and a banner ad. A button tap stores the page it stands for
 * in pendingTarget and asks AdActivity to show an interstitial. The page itself is opened in
 * startSelectedActivity, an AdActivity hook, which reads pendingTarget to pick the activity and
 * its extras. initView loads the banner unless AdConfig turns ads off.
 */
package tai.led.dammu;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import tai.led.dammu.activity.DmActivity;
import tai.led.dammu.activity.DmActivity2;
import tai.led.dammu.activity.MineActivity;
import tai.led.dammu.activity.MinecdActivity;
import tai.led.dammu.ad.AdActivity;
import tai.led.dammu.ad.AdConfig;
import tai.led.dammu.ad.AdManager;

public class MainActivity extends AdActivity {


    @BindView(R.id.qib1)
    AppCompatImageButton qib1;

    @BindView(R.id.qib2)
    AppCompatImageButton qib2;

    @BindView(R.id.qib3)
    AppCompatImageButton qib3;

    @BindView(R.id.qib4)
    AppCompatImageButton qib4;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Page chosen by the last button tap, 1 to 4; -1 means none has been chosen yet.
     */
    private int pendingTarget = -1;

    private void loadBanner() {
        if (AdConfig.adDisabled) {
            return;
        }

        // The shared AdManager is pointed at this activity, with auto-show off, before the banner
        // is requested.
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.setAutoShow(false);
        showBanner(bannerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        loadBanner();
    }

    // Opens the page picked in onClick
    @Override
    protected void startSelectedActivity() {
        // The base implementation runs first. While pendingTarget is still -1, the default branch
        // returns and nothing is started.
        super.startSelectedActivity();

        Intent i = new Intent();
        switch (pendingTarget) {
            case 1:
                // For example, a tap on qib1 sets pendingTarget to 1, so DmActivity opens with an
                // empty "dmstr" and "type" 3.
                i.setClass(activity, DmActivity.class);
                i.putExtra("dmstr", "");
                i.putExtra("type", 3);
                break;
            case 2:
                i.setClass(activity, DmActivity2.class);
                i.putExtra("dmstr", "");
                break;
            case 3:
                i.setClass(activity, MinecdActivity.class);
                break;
            case 4:
                i.setClass(activity, MineActivity.class);
                break;
            default:
                return;
        }
        startActivity(i);
    }

    @OnClick()
    public void onClick(View view){
        int page=-1;
        switch (view.getId()){
            case R.id.qib1:
                page=1;
                break;
            case R.id.qib2:
                page=2;
                break;
            case R.id.qib3:
                page=3;
                break;
            case R.id.qib4:
                page=4;
                break;
        }
        // Taps on any other view leave page at -1, so the target stays as it was and no ad is
        // shown.
        if (page != -1) {
            pendingTarget = page;
            showInterstitial();
        }
    }

}
