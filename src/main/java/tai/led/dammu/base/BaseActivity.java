/*
 * Gives every screen the same setup order: onCreate sets the status bar mode, stores self
 * references, plays the enter transition, then runs preInit, setContentView(getLayoutId()),
 * ButterKnife binding and initView. It also owns two tip dialogs, a loading one and a timed
 * message one, and cancels both in onDestroy after leaving EventBus. Results with request code
 * 1025 are routed to handleSystemPermissionReturn for subclasses to override.
 */
package tai.led.dammu.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import tai.led.dammu.R;

/**
 * 所有activity的基类 集成了qmui业务处理 和三方框架
 */
public abstract class BaseActivity extends QMUIActivity {
    protected BaseActivity activity;//自己
    protected Context context;
    /**
     * Holds only the latest loading dialog, which is the one dismissDialog closes.
     */
    private QMUITipDialog loadingDialog;
    private QMUITipDialog messageDialog;

    /**
     * 加载布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * override by child class then need to preInit data before setContentView
     */
    protected void preInit() {
    }

    /**
     * 对话框
     */
    protected void showTimedMessage(View view, String message) {
        // Each call replaces messageDialog, so only the most recent message is tracked for the
        // delayed dismiss and for onDestroy; one still showing is closed first.
        dismissMessageDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(message);
        messageDialog = builder.create();
        messageDialog.show();
        // The delayed call reads messageDialog when it fires. If a newer message replaces it
        // within the second, that newer one closes at this first deadline.
        view.postDelayed(() -> dismissMessageDialog(), 1000);
    }

    protected void showLoadingDialog(String message) {
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * 是否沉浸式   默认是
     */
    protected boolean isImmersiveStyle() {
        // True selects QMUI's light status bar mode in onCreate, and false selects its dark mode.
        return true;
    }

    protected void dismissDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }


    @Override
    public void finish() {
        // The transition is set after super.finish so the back animations replace the default
        // exit.
        super.finish();
        //设置activity消失时候的过度动画 前一个参数是当前页面消失的动画，后一个是点击返回显示前一个页面
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * 处理系统权限返回
     */
    protected void handleSystemPermissionReturn() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches the hook; every other result goes to super alone.
        if (requestCode == 1025) {
            handleSystemPermissionReturn();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersiveStyle()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;// 当前activity初始化
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Runs before setContentView, so subclasses can prepare anything that getLayoutId or the
        // layout depends on.
        preInit();
        // ButterKnife can only bind once the content view exists, and initView comes after binding
        // so bound fields are set.
        setContentView(getLayoutId());
        // bind view
        ButterKnife.bind(this);
        // init all views
        initView();
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check lets subclasses that never registered with EventBus pass through.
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

    private void dismissMessageDialog() {
        // Checking isShowing makes the delayed dismiss harmless if the dialog has already closed.
        // After onDestroy the field is null, so the pending call does nothing.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
    }
}
