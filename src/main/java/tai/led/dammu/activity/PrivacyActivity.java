/*
 * Opens through start with an int extra "type" and picks both the title and the body text from it:
 * 0, or a missing extra, gives the privacy text; any other value, such as 1, gives the user
 * policy.
 */
package tai.led.dammu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.led.dammu.R;
import tai.led.dammu.base.BaseActivity;

/**
 * Shows the privacy text (type 0) or the user policy (type 1).
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.content)
    TextView content;

    /**
     * Builds an explicit intent from the caller's context; a non-activity context would need the
     * new-task flag, which this does not add.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        boolean privacy = getIntent().getIntExtra("type", 0) == 0;
        topBar.setTitle(privacy ? "隐私政策" : "用户协议");
        // The back icon is placed on the right of the top bar and finishes the screen.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        content.setText(privacy ? R.string.privacy : R.string.policy);
    }
}
