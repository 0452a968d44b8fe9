/*
 * Feedback screen. The top bar gets a title and a close button, and the submit image shows a
 * thank-you toast and closes the screen. Views are fetched through findCachedView, which keeps
 * each findViewById result in a map keyed by id so repeat lookups skip the view tree.
 */
package tai.led.dammu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import tai.led.dammu.R;
import tai.led.dammu.ViewIds;
import tai.led.dammu.base.BaseActivity;

public final class FeedbackActivity extends BaseActivity {
    /**
     * Created on first use in findCachedView, not at construction.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle("问题反馈");
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });
        ((ImageView)this.findCachedView(ViewIds.submit)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A view that is not found is stored as null, so later calls for that id search the tree
        // again.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
