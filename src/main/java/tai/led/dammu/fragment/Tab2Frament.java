/*
 * Ad-backed tab that only sets its top bar title to 明星; its views come from layout fragment_tab2
 * and afterAdProcess does nothing.
 */
package tai.led.dammu.fragment;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.led.dammu.R;
import tai.led.dammu.ad.AdFragment;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void afterAdProcess() {


    }

    @Override
    protected void initView() {
        topbar.setTitle("明星");
    }
}
