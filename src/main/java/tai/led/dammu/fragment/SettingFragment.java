/*
 * Settings tab titled 我的 whose three rows open the feedback screen or the privacy screen. Their
 * clicks reach viewClick through the matching binding class.
 */
package tai.led.dammu.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.led.dammu.R;
import tai.led.dammu.activity.FeedbackActivity;
import tai.led.dammu.activity.PrivacyActivity;
import tai.led.dammu.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的");
    }

    /**
     * Branches on the clicked view's id: feedback opens FeedbackActivity, while policy and
     * layoutPrivacy both open PrivacyActivity, passing 1 and 0 respectively. Any other id does
     * nothing.
     */
    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, })
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;

        }
    }
}
