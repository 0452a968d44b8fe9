/*
 * Demo screen whose four buttons launch a media picker for one picture, several pictures, several
 * videos or several audio files, and show the outcome in the top bar title. The launcher is
 * registered in onAttach, before initData wires the buttons, and each launch carries a request
 * code from 1 to 4 that the result callback uses to pick what to show. Views are fetched through
 * findCachedView, an id-to-view map that onDestroyView empties so a recreated view hierarchy is
 * searched afresh.
 */
package tai.led.dammu.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.util.HashMap;

import tai.led.dammu.R;
import tai.led.dammu.ViewIds;
import tai.led.dammu.base.BaseFragment;

public final class TestFragment extends BaseFragment {

    /**
     * Raw-typed map from boxed view ids to views, created lazily by findCachedView, so entries are
     * cast when read.
     */
    private HashMap viewCache;
    /**
     * Null until onAttach registers it; each click handler checks for null before launching.
     */
    private ActivityResultLauncher<PickerMediaParameter> resultLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // This first lookup goes through the cache, so the result callback later reuses the same
        // top bar.
        QMUITopBarLayout topbar = (QMUITopBarLayout) findCachedView(ViewIds.topbar);
        topbar.setTitle(R.string.app_name);
        ((Button) findCachedView(ViewIds.pickImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Reads the field once into a local so the null check and the launch use the same
                // reference.
                ActivityResultLauncher launcher = resultLauncher;
                if (launcher != null) {
                    PickerMediaParameter parameter = new PickerMediaParameter();
                    parameter.picture();
                    // Code 1 makes the callback show the first picked item's path rather than a
                    // count.
                    parameter.requestCode(1);
                    launcher.launch(parameter);
                }
            }
        });
        ((Button) findCachedView(ViewIds.pickImages)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityResultLauncher launcher = resultLauncher;
                if (launcher != null) {
                    PickerMediaParameter parameter = new PickerMediaParameter();
                    parameter.picture();
                    parameter.max(9);
                    // Code 2 makes the callback report how many pictures came back: picking 3 sets
                    // the title to 选择了3张图片.
                    parameter.requestCode(2);
                    launcher.launch(parameter);
                }
            }
        });
        ((Button) findCachedView(ViewIds.pickVideos)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityResultLauncher launcher = resultLauncher;
                if (launcher != null) {
                    PickerMediaParameter parameter = new PickerMediaParameter();
                    parameter.video();
                    parameter.max(9);
                    // Code 3 makes the callback report the number of videos returned.
                    parameter.requestCode(3);
                    launcher.launch(parameter);
                }
            }
        });
        ((Button) findCachedView(ViewIds.pickAudios)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityResultLauncher launcher = resultLauncher;
                if (launcher != null) {
                    PickerMediaParameter parameter = new PickerMediaParameter();
                    parameter.audio();
                    parameter.max(9);
                    // Code 4 makes the callback report the number of audio files returned.
                    parameter.requestCode(4);
                    launcher.launch(parameter);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied once the view is destroyed; otherwise cached hits, which skip getView, would
        // keep returning views from the old hierarchy after the fragment view is recreated.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // registerForActivityResult must be called before the fragment reaches the created state,
        // which onAttach satisfies; calling it later throws IllegalStateException.
        this.resultLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public final void onActivityResult(PickerMediaResult result) {
                // When isPicked is false the callback does nothing and the title stays as it was.
                if (result.isPicked()) {
                    switch (result.getRequestCode()) {
                        case 1:
                            QMUITopBarLayout topbar = (QMUITopBarLayout) findCachedView(ViewIds.topbar);
                            // Only the first item is used, and get(0) requires the result list to
                            // hold at least one entry.
                            Object obj = result.getResultData().get(0);
                            showResultTitle(topbar, ((MediaModel) obj).getPath());
                            return;
                        case 2:
                            showResultTitle((QMUITopBarLayout) findCachedView(ViewIds.topbar), "选择了" + result.getResultData().size() + "张图片");
                            return;
                        case 3:
                            showResultTitle((QMUITopBarLayout) findCachedView(ViewIds.topbar), "选择了" + result.getResultData().size() + "个视频");
                            return;
                        case 4:
                            showResultTitle((QMUITopBarLayout) findCachedView(ViewIds.topbar), "选择了" + result.getResultData().size() + "个音频");
                            return;
                        // Any other request code leaves the title unchanged.
                        default:
                            return;
                    }
                }
            }
        });
    }

    private void showResultTitle(QMUITopBarLayout topbar, String title) {
        topbar.setTitle(title);
    }

    /**
     * Returns the cached view for id if there is one; otherwise searches the fragment's root view,
     * stores what it finds and returns it. Before the view exists or after it is gone getView is
     * null, so the method returns null without caching. A missing id caches null, and since a null
     * hit counts as a miss, the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is autoboxed to an Integer key, matching how put stores it.
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }
}
