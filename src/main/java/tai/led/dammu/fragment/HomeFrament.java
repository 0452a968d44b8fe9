/*
 * Ad-backed home tab that titles its top bar 首页 and fills a vertical list with an adapter over
 * ResourceProvider's tab image list.
 */
package tai.led.dammu.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.led.dammu.R;
import tai.led.dammu.ad.AdFragment;
import tai.led.dammu.c.HomeAdapter;
import tai.led.dammu.d.ResourceProvider;

public class HomeFrament extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void afterAdProcess() {

    }

    @Override
    protected void initView() {
        topbar.setTitle("首页");
        // A layout manager must be set before the list can lay out rows; LinearLayoutManager
        // defaults to vertical and uses the base class's activity as context.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new HomeAdapter(ResourceProvider.getTabImageList()));

    }
}
