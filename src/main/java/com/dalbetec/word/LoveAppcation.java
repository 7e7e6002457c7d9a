/*
 * Holds the running Application in a static field, starts the preferences helper and the QUAD ad
 * SDK at launch, and keeps a static counter that other screens read and bump.
 */
package com.dalbetec.word;

import android.app.Application;

import cn.com.ad4.quad.ad.QUAD;

import com.dalbetec.word.utils.SharePreferenceManager;

public class LoveAppcation extends Application {
    private static LoveAppcation sInstance;
    /**
     * Lives only in memory, so it starts at 0 in every new process.
     */
    private static int num;

    @Override
    public void onCreate() {
    super.onCreate();
    sInstance = this;
    SharePreferenceManager.INSTANCE.init(this);

        QUAD.initSdk(this, "YOUR_QUAD_APP_ID", false, -1,-1 );
}
    public static LoveAppcation getInstance() {
        return sInstance;
    }

    public static int getNum() {
        return num;
    }

    public static void setNum(int num) {
        LoveAppcation.num = num;
    }

}
