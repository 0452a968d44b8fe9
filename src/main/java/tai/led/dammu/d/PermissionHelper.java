/*
 * Requests runtime permissions through XXPermissions. The callback runs only if every requested
 * permission is granted; otherwise a dialog offers to open the permission settings page.
 */
package tai.led.dammu.d;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 权限请求和回调类
 */
public class PermissionHelper {

    /**
     * callback may be null, in which case a full grant does nothing.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        // isShowSetting belongs to this one request, so the settings dialog appears at most once
        // even if both onGranted with a partial grant and onDenied fire.
        request.request(new OnPermissionCallback() {
            //是否显示去授权对话框
            boolean isShowSetting = false;

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false when only some permissions were granted. That case is treated like
                // a denial and shows the dialog, not the callback.
                if (all) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!isShowSetting) {
                        showGoToSettingsDialog(activity, permissions);
                        isShowSetting = true;
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The never flag is not read, so a temporary denial and a permanent one both lead
                // to the same dialog.
                if (!isShowSetting) {
                    showGoToSettingsDialog(activity, permissions);
                    isShowSetting = true;
                }
            }
        });
    }

    private static void showGoToSettingsDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            // Opens the XXPermissions settings page for the permissions passed in. No result from
            // there reaches the callback.
            XXPermissions.startPermissionActivity(activity, permissions);
        });
        builder.show();
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
