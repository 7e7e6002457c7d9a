/*
 * Sets the window's display-cutout mode only when immersive is asked for and the system is Android
 * 9 (API 28) or newer.
 */
package com.dalbetec.word.utils.notch;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class NotchUtil {

    /**
     * With immersive, lays the window out around a display cutout by cutoutMode, one of
     * WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_*.
     */
    public static void setImmersiveWithNotch(Activity activity, boolean immersive, int cutoutMode) {
        if (immersive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = cutoutMode;
            // The attributes are set again so the window takes up the changed mode.
            activity.getWindow().setAttributes(params);
        }
    }
}
