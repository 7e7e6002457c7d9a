/*
 * Stand-in for the QUAD ad SDK (an ad service, not rebuilt here): only the members that the app
 * calls. No ad ever fills: every loader answers its listener with onAdFailed, so the app's own
 * fallbacks run.
 */
package cn.com.ad4.quad.view;

import android.content.Context;
import android.view.View;

public class QuadSplashAd extends View {

    public QuadSplashAd(Context context) {
        super(context);
    }

    public void setSplash(boolean splash) {
    }

    public void next() {
    }
}
