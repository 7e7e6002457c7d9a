/*
 * Stand-in for the QUAD ad SDK (an ad service, not rebuilt here): only the members that the app
 * calls. No ad ever fills: every loader answers its listener with onAdFailed, so the app's own
 * fallbacks run.
 */
package cn.com.ad4.quad.loader;

import cn.com.ad4.quad.listener.QuadBannerAdLoadListener;

public class QuadBannerAdLoader {
    private final QuadBannerAdLoadListener listener;

    public QuadBannerAdLoader(QuadBannerAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        listener.onAdFailed(-1, "no fill");
    }
}
