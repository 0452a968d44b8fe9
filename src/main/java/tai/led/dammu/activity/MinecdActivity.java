/*
 * Lists every SettingsBean row that LitePal finds, one row per bean showing its text, and opens
 * DmActivity for the tapped row. The list is filled in onResume, not in initView, and a tap hands
 * the row's id and text to DmActivity as extras.
 */
package tai.led.dammu.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

import tai.led.dammu.R;
import tai.led.dammu.base.BaseActivity;
import tai.led.dammu.entity.SettingsBean;

/**
 * The styles saved in DmActivity; tapping one opens DmActivity with it.
 */
public class MinecdActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Each row uses item_textface with the bean's text in its tv view; the data is replaced in
     * full by setList, never appended to.
     */
    private final BaseQuickAdapter<SettingsBean, BaseViewHolder> adapter = new BaseQuickAdapter<SettingsBean, BaseViewHolder>(R.layout.item_textface) {
        @Override
        protected void convert(BaseViewHolder holder, SettingsBean item) {
            holder.setText(R.id.tv, item.getText());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minecd;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的弹幕");
        // The back icon sits on the right side of the top bar and simply finishes the activity.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            SettingsBean bean = adapter.getItem(position);
            Intent intent = new Intent(activity, DmActivity.class);
            // The cast stores the extra as a long, so a reader that calls getLongExtra finds it;
            // an int extra would not match that type and the reader would get its default.
            intent.putExtra("id", (long) bean.getId());
            intent.putExtra("dmstr", bean.getText());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so a style saved meanwhile shows.
        adapter.setList(LitePal.findAll(SettingsBean.class));
    }
}
