/*
 * Ad-backed tab titled 语录 using layout fragment_tab4; its list is bound, but initView sets only
 * the title and leaves the list unconfigured.
 */
package tai.led.dammu.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.led.dammu.R;
import tai.led.dammu.ad.AdFragment;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void afterAdProcess() {

    }

    @Override
    protected void initView() {
        topbar.setTitle("语录");

    }
}
