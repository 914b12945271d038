/*
 * Checks and requests runtime permissions against the app-wide CommonApp.context. Below Android M
 * every permission counts as granted. Results of a request arrive in the activity's
 * onRequestPermissionsResult with the same requestCode.
 */
package com.zenraria.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.zenraria.common.base.CommonApp;

public class PermissionUtils {

    /**
     * @param permission 权限名字
     * @return 布尔类型 true用户已授权 false权限未授权
     */
    public static boolean check(String permission) { //检验是否有权限
        boolean result = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int permissionRet = ActivityCompat.checkSelfPermission(CommonApp.context, permission);
            result = (permissionRet == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }

    /**
     * @param activity    调用权限方法的Activity
     * @param requestCode 请求权限的唯一标识
     * @param permission  请求的权限名字
     */
    public static void request(Activity activity, int requestCode, String... permission) {
        // The varargs are passed on as the array of permissions to request together.
        ActivityCompat.requestPermissions(activity, permission, requestCode);
    }

}
