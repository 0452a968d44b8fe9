package tai.led.dammu.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for fragments whose view is built once from getLayoutId() with views bound before
 * initView() runs; initData() runs only on the first view-created callback for this instance.
 */
public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;//上下文环境
    private boolean needsInit = true;

    private QMUITipDialog messageDialog;
    private QMUITipDialog loadingDialog;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        // Inflates with a null parent, so the layout's root layout params are not applied against
        // a container.
        View rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Binding must come before initView() so bound fields are set when subclasses touch them.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    // initData 只在第一次回调时执行
    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (needsInit) {
            initData();
            // Cleared after the first call so recreating the view reuses loaded data instead of
            // loading again.
            needsInit = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 显示提示框  一秒后自动消失
     * {@link BaseActivity#showTimedMessage(View, String)}
     */
    protected void showTimedMessage(View view, String message) {
        // A message still showing is closed first, as only the newest one is tracked.
        dismissMessageDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(message);
        messageDialog = builder.create();
        messageDialog.show();

        // Closes the message after 1000 ms; the pending action runs only while the view is
        // attached.
        view.postDelayed(() -> dismissMessageDialog(), 1000);
    }

    private void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }

    /**
     * 处理系统权限返回   {@link #onActivityResult(int, int, Intent)}
     */
    protected void handleSystemPermissionReturn() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025 is the request code this class treats as a return from system permission settings.
        if (requestCode == 1025) {
            handleSystemPermissionReturn();
        }
    }


    @Override
    public void onDestroy() {
        // Subclasses may register with EventBus; unregistering here keeps the bus from holding a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this))//解除注册
            EventBus.getDefault().unregister(this);//解除注册
        super.onDestroy();
        //将对话框dialog销毁
        if (messageDialog != null) {
            messageDialog.cancel();
            messageDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
