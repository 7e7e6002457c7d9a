/*
 * Sets up the window for every screen that extends it and offers a runtime-permission helper.
 * onCreate clears fullscreen and applies the notch-aware immersive layout that keeps content out
 * of the cutout. It then colours the status bar: the guide screen gets the splash colour, and
 * every other screen gets white with dark icons. requestRunTimePermission stores its listener in
 * mlistener and asks the system only for permissions not yet granted. onRequestPermissionsResult
 * answers that same stored listener under request code 1, so a second request made before the
 * first is answered replaces the listener.
 */
package com.dalbetec.word.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dalbetec.word.R;
import com.dalbetec.word.util.PermissionListener;
import com.dalbetec.word.utils.notch.NotchUtil;
import com.dalbetec.word.utils.notch.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有activity的基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set by each requestRunTimePermission call and read back when the system delivers the result.
     */
    private PermissionListener mlistener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        NotchUtil.setImmersiveWithNotch(this, true, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        // getLocalClassName is relative to the app package, so matching by substring catches the
        // guide screen wherever it sits under an activity package.
        if (getLocalClassName().contains("activity.GuideActivity")) {
            StatusBarUtil.setStatusBarColor(this, R.color.splashColor);
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.white);
            //状态栏背景为白色，图标，文字为黑色
            StatusBarUtil.statusBarLightMode(this);
        }
    }

    /**
     * listener must be non-null. When every permission is already granted, onGranted() runs
     * synchronously and no dialog appears. For example, with camera granted and storage not, only
     * storage is requested.
     */
    protected void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        mlistener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            // Request code 1 must match the check in onRequestPermissionsResult, or the result is
            // ignored.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList
                    .size()]), 1);
        } else {
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, as after an interrupted request, produces no callback at all.
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                List<String> grantedPermissions = new ArrayList<>();
                // permissions and grantResults are parallel arrays, so index i pairs a name with
                // its outcome.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    } else {
                        grantedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    mlistener.onGranted();
                } else {
                    //存在未授予的权限
                    mlistener.onDenied(deniedPermissions);
                    // On a partial grant the listener hears twice, denied list first, then the
                    // granted list, which may be empty; e.g. camera granted and storage denied
                    // gives onDenied([storage]) then onGranted([camera]).
                    mlistener.onGranted(grantedPermissions);
                }
            }
        }
    }
}
