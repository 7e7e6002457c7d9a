/*
 * Stand-in for the QUAD ad SDK (an ad service, not rebuilt here): only the members that the app
 * calls. No ad ever fills: every loader answers its listener with onAdFailed, so the app's own
 * fallbacks run.
 */
package cn.com.ad4.quad.view;

import android.content.Context;
import android.view.View;

public class QuadBannerAd extends View {

    public QuadBannerAd(Context context) {
        super(context);
    }
}
