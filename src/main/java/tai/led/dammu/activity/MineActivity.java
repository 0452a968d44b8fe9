package tai.led.dammu.activity;

import tai.led.dammu.R;
import tai.led.dammu.base.BaseActivity;
import tai.led.dammu.fragment.SettingFragment;

/**
 * Shows the page that its intent names in the extra "fragment" (a fragment class name), else the
 * Mine page, SettingFragment.
 */
public class MineActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        // A missing extra shows SettingFragment. Any name given must be a Fragment class that the
        // FragmentFactory can build through its no-argument constructor.
        String name = getIntent().getStringExtra("fragment");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, getSupportFragmentManager().getFragmentFactory()
                        .instantiate(getClassLoader(), name != null ? name : SettingFragment.class.getName()))
                .commit();
    }
}
