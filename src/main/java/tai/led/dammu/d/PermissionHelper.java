package tai.led.dammu.d;

import android.app.Activity;

import g.b.a.j_2;

import java.util.List;

/**
 * 权限请求和回调类
 */
public class PermissionHelper {

    /**
     * Requests the given permissions; callback runs only when all are granted and may be null.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        j_2 request = j_2.j(activity);
        request.e(permissions);
        request.f(new g.b.a.d_2() {
            //是否显示去授权对话框
            boolean isShowSetting = false;

            @Override
            public void a(List<String> permissions, boolean all) {
                // A partial grant is not reported to the callback; it only leads to the settings
                // dialog.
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
            public void b(List<String> permissions, boolean never) {
                if (!isShowSetting) {
                    showGoToSettingsDialog(activity, permissions);
                    isShowSetting = true;
                }
            }
        });
    }

    /**
     * "是" opens the permission settings for the denied permissions; "否" just closes the dialog.
     */
    private static void showGoToSettingsDialog(Activity activity, List<String> permissions) {
        com.qmuiteam.qmui.widget.dialog.g_2.a builder = new com.qmuiteam.qmui.widget.dialog.g_2.a(activity);
        builder.z("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.c("否", (dialog, index) -> dialog.dismiss());
        builder.c("是", (dialog, index) -> {
            dialog.dismiss();
            j_2.h(activity, permissions);
        });
        builder.t();
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
